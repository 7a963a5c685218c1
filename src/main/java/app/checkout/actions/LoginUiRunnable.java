/*
 * Runs one of two login-screen actions on the UI thread. Kind 0 calls proceed. Any other kind
 * re-enables the login button that LoginButtonClickListener disables before a login starts.
 */
package app.checkout.actions;

import com.belrito.base.activity.CommonLoginActivity;

public final class LoginUiRunnable implements Runnable {
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginUiRunnable(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.proceed();
                break;
            default:
                this.activity.loginButton.setEnabled(true);
                break;
        }
    }
}
