package com.belrito.theme5.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README start: opens the detail screen for a stored sample product and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreenStart {

    @Test
    public void start() {
        DetailScreenTest.storeProduct("1", 25.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class)
                .putExtra("productId", "gid://shopify/Product/1");
        Theme5ProductDetailActivity activity = Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup().get();
        print(activity.getWindow().getDecorView(), "");
        View root = activity.findViewById(android.R.id.content);
        try (FileOutputStream out = new FileOutputStream("target/detail.png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("wrote target/detail.png");
        } catch (Exception | LinkageError e) {
            // no native graphics here: no picture
        }
    }

    // Each view with an id: its name, visibility and text.
    static void print(View view, String indent) {
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + shown + text);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
