package app.checkout.actions;

import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonLoginActivity;

/**
 * Kind 1 shows the loaded basket. Any other kind asks a customer whose session ended to log in
 * again before checkout.
 */
public final class BasketUiRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int kind;

    public BasketUiRunnable(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                new BasketErrorRunnable(this.activity, true, null).run();
                break;
            default:
                this.activity.progressLayout.setVisibility(8);
                this.activity.startActivity(new Intent(this.activity, CommonLoginActivity.class).putExtra("loginTarget", "checkout"));
                break;
        }
    }
}
