/*
 * Sets the chat drawable as the icon of the given image view.
 */
package com.belrito.base.view;

import android.content.Context;
import android.widget.ImageView;

import com.belrito.base.R;

/**
 * The chat (feedback) button's icon.
 */
public class ShopneyChatButton {

    public static void setImageDrawableByType(Context context, ImageView imageView) {
        imageView.setImageResource(R.drawable.chat_icon);
    }
}
