/*
 * Sends the typed text as a chat message for the product given in the "productId" extra. It uses
 * the view ids from the activity's layout and wires only the send button.
 */
package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.base.R;

import app.adapter.ActionRunnable;
import chat.ChatService;

/**
 * Chat about the product "productId".
 */
public class MessageScreenActivity extends AppCompatActivity {
    public View plusButton;
    public View sendButton;
    public EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        plusButton = findViewById(R.id.plusButton);
        sendButton = findViewById(R.id.sendButton);
        messageInput = findViewById(R.id.messageInput);
        sendButton.setOnClickListener(v -> sendMessage());
    }

    // Send stays off until the server answers; a failure goes to ActionRunnable.
    public void sendMessage() {
        sendButton.setEnabled(false);
        // The send runs on the click's thread and returns a status code, which decides the branch
        // below.
        int code = ChatService.send(getIntent().getStringExtra("productId"), messageInput.getText().toString());
        if (code == 200) {
            messageInput.setText("");
            // Only a 200 clears the input and turns send back on; any other code leaves the button
            // disabled here.
            sendButton.setEnabled(true);
        } else {
            runOnUiThread(new ActionRunnable(this, code));
        }
    }
}
