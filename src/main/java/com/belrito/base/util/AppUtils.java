package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;

import models.Product;
import models.Variant;
import support.AlertDialogHelper;

/**
 * Helpers of the checkout and account screens.
 */
public class AppUtils {

    // The typeface style for a font weight: MEDIUM is bold, the others normal.
    public static int getFontType(Context context, String fontWeight) {
        return "MEDIUM".equals(fontWeight) ? Typeface.BOLD : Typeface.NORMAL;
    }

    public static int getThemeColor() {
        return CommonUtils.getPrimaryColor();
    }

    public static int getButtonColor() {
        return CommonUtils.getPrimaryColor();
    }

    public static int getButtonTextColor() {
        return CommonUtils.getSecondaryColor();
    }

    public static void applyButtonColor(View button, int color) {
        button.setBackgroundColor(color);
    }

    // A guest's web pages start without the cookies of an earlier session.
    public static void resetWebCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    // Hides the soft keyboard of the activity's focused view.
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // When the cart changed, and the reminder delay in hours (-1: default).
    public static void updateCartTime(Context context, int reminderHours) {
        context.getSharedPreferences("cart", 0).edit().putLong("cart_time", System.currentTimeMillis()).putInt("cart_reminder_hours", reminderHours).apply();
    }

    // Blinks the view to draw the eye to it.
    public static void highlightView(View view) {
        AlphaAnimation blink = new AlphaAnimation(0.2f, 1.0f);
        blink.setDuration(300);
        blink.setRepeatCount(2);
        view.startAnimation(blink);
    }

    public static void handleUnavailableVariant(Activity activity, Variant variant, Product product, boolean fromDetail) {
        new AlertDialogHelper(activity).showMessage(activity.getString(R.string.variant_out_of_stock),
                activity.getString(R.string.button_title_ok), null, true);
    }

    // A bare number is a variant's numeric id; the cart keys by global id.
    public static String toCartId(String variantId) {
        return variantId.startsWith("gid://") ? variantId : "gid://shopify/ProductVariant/" + variantId;
    }

    // The conversation is gone: say so and close the screen.
    public static void handleNotFound(Activity activity) {
        Toast.makeText(activity, R.string.chat_not_found, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    // The screen shown for a key: "checkout" is the web checkout.
    public static Class<?> getActivityClass(String key, boolean custom) {
        switch (key) {
            case "checkout":
                return CommonCheckoutActivity.class;
            case "basket":
                return CommonBasketActivity.class;
            default:
                return null;
        }
    }
}
