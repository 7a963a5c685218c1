package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button: fonts and letter spacing set by the screens.
 */
public class BelritoButton extends Button {

    public BelritoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonFontType(Context context, int style) {
        setTypeface(getTypeface(), style);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
