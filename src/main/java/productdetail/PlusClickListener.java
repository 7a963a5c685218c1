/*
 * On each click, reads the activity's amount label as an integer and writes back one more, so the
 * label text itself holds the count.
 */
package productdetail;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// Raises the amount by one.
public class PlusClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public PlusClickListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Label text that isn't a plain integer makes parseInt throw.
        int amount = Integer.parseInt(activity.amountLabel.getText().toString());
        activity.amountLabel.setText(String.valueOf(amount + 1));
    }
}
