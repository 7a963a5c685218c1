/*
 * Handles two login-screen buttons. Kind 0 disables the skip button before proceeding, so it
 * cannot be tapped again during that call; any other kind behaves like a back press.
 */
package app.checkout.actions;

import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginClickListener(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.skipButton.setEnabled(false);
                this.activity.proceed();
                break;
            default:
                this.activity.onBackPressed();
                break;
        }
    }
}
