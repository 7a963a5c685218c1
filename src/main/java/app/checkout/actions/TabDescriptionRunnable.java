package app.checkout.actions;

import android.view.View;
import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.base.activity.DetailTabDescriptionActivity;

/**
 * Shows the tab's title and loading state. Kind 0 is a status change (loading while the flag is
 * set), kind 1 the end of loading (the flag tells success).
 */
public final class TabDescriptionRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean flag;
    public final String title;
    public final int kind;

    public TabDescriptionRunnable(DetailTabDescriptionActivity activity, boolean flag, String title, int kind) {
        this.activity = activity;
        this.flag = flag;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.titleView.setText(title);
        switch (kind) {
            case 0:
                activity.progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
                break;
            default:
                activity.progressBar.setVisibility(View.GONE);
                if (!flag) {
                    Toast.makeText(activity, R.string.ann_error_has_occured, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
