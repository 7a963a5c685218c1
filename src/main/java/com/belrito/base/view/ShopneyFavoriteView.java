package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The favourite heart: its animation's last frame is the favourite state, its first the other.
 */
public class ShopneyFavoriteView extends LottieAnimationView {

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        setProgress(favorite ? 1f : 0f);
    }
}
