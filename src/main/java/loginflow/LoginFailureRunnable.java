package loginflow;

import com.belrito.base.activity.CommonLoginActivity;

import app.checkout.actions.LoginUiRunnable;
import resources.R;
import support.AlertDialogHelper;

/**
 * A failed login: the login button is enabled again and the error is shown.
 */
public class LoginFailureRunnable implements Runnable {
    public final CommonLoginActivity activity;

    public LoginFailureRunnable(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new LoginUiRunnable(activity, 1).run();
        new AlertDialogHelper(activity).showMessage(activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
    }
}
