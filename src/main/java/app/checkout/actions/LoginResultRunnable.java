package app.checkout.actions;

import com.belrito.base.activity.CommonLoginActivity;

import loginflow.LoginFailureRunnable;

/**
 * The end of a login once the customer is loaded (kind 0): progress is hidden, then the login is
 * announced and the screen proceeds, or the failure is shown.
 */
public final class LoginResultRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final boolean success;
    public final int kind;

    public LoginResultRunnable(CommonLoginActivity activity, boolean success, int kind) {
        this.activity = activity;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new LoginViewRunnable(activity, 1).run();
        if (success) {
            new LoginViewRunnable(activity, 2).run();
            new LoginUiRunnable(activity, 0).run();
        } else {
            new LoginFailureRunnable(activity).run();
        }
    }
}
