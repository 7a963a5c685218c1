/*
 * Robolectric test of the chat screen's send path. `send` opens the screen with a product id,
 * types the text and taps send, and after that the plus button must be gone. A blank message keeps
 * send enabled and shows an alert whose positive button sends the input again. A null product id
 * disables send and closes the screen.
 */
package com.belrito.base.activity.chat;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import chat.ChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageScreenActivityTest {

    private static MessageScreenActivity send(String productId, String text) {
        MessageScreenActivity activity = Robolectric.buildActivity(MessageScreenActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        activity.messageInput.setText(text);
        activity.sendButton.performClick();
        assertEquals(View.GONE, activity.plusButton.getVisibility());
        return activity;
    }

    @Test
    public void failedSendOffersTryAgainAndUnknownConversationCloses() {
        MessageScreenActivity activity = send("p1", " ");
        assertTrue(activity.sendButton.isEnabled());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        activity.messageInput.setText("Is it cotton?");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the retry before the conversation is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ChatService.conversations.get("p1").contains("Is it cotton?"));

        // No productId extra at all, so the screen has no conversation to open.
        activity = send(null, "Hello");
        assertFalse(activity.sendButton.isEnabled());
        assertTrue(activity.isFinishing());
    }
}
