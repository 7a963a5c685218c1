/*
 * Moves a login-related service result onto the activity's UI thread. In kind 0, success posts
 * ResultRunnable with the results. Failure queues LoginViewRunnable kind 1, which hides progress,
 * before LoginFailureRunnable, so progress is gone before the failure handling runs. Other kinds
 * post LoginResultRunnable with only the success flag.
 */
package app.checkout.actions;

import com.belrito.base.activity.CommonLoginActivity;

import loginflow.LoginFailureRunnable;
import results.ResultRunnable;
import services.ResultCallback;

public final class LoginResultCallback implements ResultCallback {
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginResultCallback(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, final Object[] results) {
        switch (this.kind) {
            case 0:
                if (success) {
                    this.activity.runOnUiThread(new ResultRunnable(this.activity, results));
                } else {
                    this.activity.runOnUiThread(new LoginViewRunnable(this.activity, 1));
                    this.activity.runOnUiThread(new LoginFailureRunnable(this.activity));
                }
                break;
            default:
                this.activity.runOnUiThread(new LoginResultRunnable(this.activity, success, 0));
                break;
        }
    }
}
