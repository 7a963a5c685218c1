/*
 * LoginResultCallback queues kind 1 on failure so the progress view is hidden before its failure
 * runnable runs. The login event is posted on the default EventBus, so every subscriber registered
 * there receives it, and loginTarget is read when the runnable runs, not when it is built.
 */
package app.checkout.actions;

import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

import events.LoginEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Kind 0 shows progress and kind 1 hides it. Any other kind posts a LoginEvent carrying the
 * activity's loginTarget.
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
                this.activity.progressView.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.activity.progressView.setVisibility(View.GONE);
                return;
            default:
                EventBus.getDefault().post(new LoginEvent(this.activity.loginTarget));
                return;
        }
    }
}
