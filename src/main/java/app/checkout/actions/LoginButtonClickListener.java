/*
 * Handles taps on the login screen. Kind 0 opens the forgot-password screen. Any other kind
 * validates that the email and password fields are filled and then starts login.
 */
package app.checkout.actions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.util.AppUtils;

import resources.R;
import support.AlertDialogHelper;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginButtonClickListener(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, CommonForgotPasswordActivity.class));
                break;
            default:
                // The keyboard is hidden and the button disabled before validating. A failed check
                // re-enables the button at once; a started login leaves it disabled, and
                // LoginUiRunnable's default branch can turn it back on.
                AppUtils.hideKeyboard(this.activity);
                this.activity.loginButton.setEnabled(false);
                // Both fields must be non-empty before login is called, and it is called with two
                // null arguments.
                if (!TextUtils.isEmpty(this.activity.emailInput.getText()) && !TextUtils.isEmpty(this.activity.passwordInput.getText())) {
                    this.activity.login(null, null);
                    break;
                } else {
                    this.activity.loginButton.setEnabled(true);
                    // Exactly one message is shown. Both fields empty gives the fill-in prompt, an
                    // empty email gives the email message, and otherwise the password must be the
                    // empty one. Each dialog's button text is upper-cased.
                    if (TextUtils.isEmpty(this.activity.emailInput.getText()) && TextUtils.isEmpty(this.activity.passwordInput.getText())) {
                        new AlertDialogHelper(this.activity).showMessage(this.activity.getString(R.string.application_alert_message_please_fill), this.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        break;
                    } else if (TextUtils.isEmpty(this.activity.emailInput.getText())) {
                        new AlertDialogHelper(this.activity).showMessage(this.activity.getString(R.string.login_alert_message_email_cannot_empty), this.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        break;
                    } else {
                        new AlertDialogHelper(this.activity).showMessage(this.activity.getString(R.string.login_alert_message_password_cannot_empty), this.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        break;
                    }
                }
        }
    }
}
