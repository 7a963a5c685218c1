package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.shopify.graphql.support.ID;

import java.util.Locale;

import core.RealmDao;
import io.realm.Realm;
import models.Product;

/**
 * Helpers shared by the screens: fonts, theme colours, sizes and ids.
 */
public class CommonUtils {

    // LIGHT and MEDIUM are the light and medium sans-serif faces; DEFAULT the regular one.
    public static Typeface getTypeface(Context context, String fontWeight) {
        switch (fontWeight) {
            case "LIGHT":
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case "MEDIUM":
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            default:
                return Typeface.DEFAULT;
        }
    }

    public static void setStatusBarColor(Activity activity, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }

    public static String formatTitle(String title) {
        return title.toUpperCase(Locale.getDefault());
    }

    public static int getPrimaryColor() {
        return Color.parseColor(RealmDao.getThemeConfig(Realm.getDefaultInstance()).primaryColor);
    }

    public static int getSecondaryColor() {
        return Color.parseColor(RealmDao.getThemeConfig(Realm.getDefaultInstance()).secondaryColor);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void tintDrawable(Drawable drawable, int color) {
        drawable.mutate().setTint(color);
    }

    // A product without option types has nothing to choose.
    public static boolean shouldHideVariants(Product product) {
        return product.getVariantTypes() == null || product.getVariantTypes().isEmpty();
    }

    // The @inContext directives of Storefront operations: none, so the shop's default market answers.
    public static java.util.List<String> getQueryDirectives() {
        return new java.util.ArrayList<>();
    }

    // "gid://shopify/Product/123" gives 123.
    public static long getNumericId(ID id) {
        String gid = id.toString();
        return Long.parseLong(gid.substring(gid.lastIndexOf('/') + 1));
    }
}
