package app.checkout.actions;

import com.belrito.base.activity.CommonLoginActivity;

import events.LoginEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Kind 0 shows progress (View.VISIBLE) and kind 1 hides it (View.GONE). Any other kind posts a
 * LoginEvent carrying the activity's loginTarget.
 */
public final class LoginViewRunnable implements Runnable {
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginViewRunnable(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.progressView.setVisibility(0);
                return;
            case 1:
                this.activity.progressView.setVisibility(8);
                return;
            default:
                CommonLoginActivity commonLoginActivity = this.activity;
                EventBus.getDefault().post(new LoginEvent(commonLoginActivity.loginTarget));
                return;
        }
    }
}
