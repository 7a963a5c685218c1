/*
 * Dialog button listener for the chat screen that ignores which button was pressed; it calls the
 * activity's sendMessage() for kind 1, and any other kind makes the press do nothing.
 */
package listener;

import android.content.DialogInterface;

import com.belrito.base.activity.chat.MessageScreenActivity;

/**
 * Chat dialog button; kind 1 sends again.
 */
public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final MessageScreenActivity activity;
    public final int kind;

    public ActivityClickListener(MessageScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            activity.sendMessage();
        }
    }
}
