/*
 * Runs one of four deferred actions on a stored target, with the action chosen by kind, which each
 * constructor sets to match the type of target it accepts. Kind 0 turns an audio focus change code
 * into calls on the listener's enclosing AudioFocusManager. Kind 1 handles an error code on a
 * MessageScreenActivity. Kinds 2 and 3 pass the argument on as an index to select or as a pager
 * page. Both fields are final, so an instance always repeats the same action when run more than
 * once.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import audio.AudioSettings;

import common.IndexSelector;

import com.google.android.exoplayer2.AudioFocusManager;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtils;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import support.AlertDialogHelper;

import listener.ActivityClickListener;

import resources.R;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
    /**
     * Held as Object and cast in run() to the type that matches kind; because only the typed
     * constructors set both fields, the cast always matches.
     */
    public final Object target;
    public final int argument;
    /**
     * 0 is the focus listener, 1 MessageScreenActivity, 2 IndexSelector and 3
     * Theme5ProductDetailActivity; the constructors below are declared in a different order from
     * these numbers.
     */
    public final int kind;

    @Override
    public final void run() {
        // kind is fixed by the constructor that was used
        switch (this.kind) {
            case 0:
                AudioFocusManager.a_2 focusListener = (AudioFocusManager.a_2) target;
                AudioFocusManager m = focusListener.this$0;
                Objects.requireNonNull(m);
                switch (argument) {
                    // -3 and -2 share one block. -2 always calls m.b(0) then m.d(2). -3 does the
                    // same only when the field m.d is non-null with type 1, and otherwise calls
                    // only m.d(3); for example, -3 with m.d null gives just m.d(3).
                    case -3:
                    case -2:
                        if (argument != -2) {
                            AudioSettings audioAttributes = m.d;
                            if ((audioAttributes != null) && (audioAttributes.type == 1)) {
                                m.b(0);
                                m.d(2);
                                break;
                            } else {
                                m.d(3);
                                break;
                            }
                        } else {
                            m.b(0);
                            m.d(2);
                            break;
                        }
                    // -1 is the only code that ends by calling m.a(), after m.b(-1).
                    case -1:
                        m.b(-1);
                        m.a();
                        break;
                    // Here d is called before b, the reverse of the order used in the -2 path.
                    case 1:
                        m.d(1);
                        m.b(1);
                        break;
                    // Any other value only logs a warning and leaves m untouched.
                    default:
                        Log.w("AudioFocusManager", "Unknown focus change type: " + argument);
                        break;
                }
                break;
            case 1:
                MessageScreenActivity messageScreen = (MessageScreenActivity) target;

                // This runs before the switch, so the plus button is hidden for every code, 404
                // included.
                messageScreen.plusButton.setVisibility(View.GONE);
                switch (argument) {
                    // The 404 path neither re-enables the send button nor shows the alert.
                    case 404:
                        AppUtils.handleNotFound(messageScreen);
                        break;

                    default:
                        //Enable the send button
                        messageScreen.sendButton.setEnabled(true);

                        // Any other code gets the warning alert, with its title and button text
                        // upper-cased; the button is wired to an ActivityClickListener built on
                        // the same activity with argument 1.
                        AlertDialogHelper ad = new AlertDialogHelper(messageScreen);
                        ad.showAlert(messageScreen.getString(R.string.alert_title_warning).toUpperCase(), messageScreen.getString(R.string.ann_error_has_occured), messageScreen.getString(R.string.application_alert_button_title_try_again).toUpperCase(), new ActivityClickListener(messageScreen, 1), true);
                }
                break;
            case 2:
                ((IndexSelector) target).select(argument);
                break;
            case 3:
                Theme5ProductDetailActivity themeProductDetailActivity = (Theme5ProductDetailActivity) target;
                // The argument is used directly as the pager page to show.
                themeProductDetailActivity.imagePager.setCurrentItem(argument);
                break;
        }
    }

    public ActionRunnable(MessageScreenActivity activity, int argument) {
        this.kind = 1;
        this.target = activity;
        this.argument = argument;
    }

    public ActionRunnable(AudioFocusManager.a_2 focusListener, int argument) {
        this.kind = 0;
        this.target = focusListener;
        this.argument = argument;
    }

    public ActionRunnable(IndexSelector selector, int argument) {
        this.kind = 2;
        this.target = selector;
        this.argument = argument;
    }

    public ActionRunnable(Theme5ProductDetailActivity activity, int argument) {
        this.kind = 3;
        this.target = activity;
        this.argument = argument;
    }
}
