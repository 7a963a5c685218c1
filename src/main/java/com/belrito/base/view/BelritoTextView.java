/*
 * A TextView with helpers to set the typeface, style and letter spacing.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view: fonts and letter spacing set by the screens.
 */
public class BelritoTextView extends TextView {

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    public void setFontType(Context context, int style) {
        // Keeps the current typeface family and applies the given style, such as Typeface.BOLD, to
        // it.
        setTypeface(getTypeface(), style);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
