/*
 * Prints the theme5 detail screen, drawn from the sample product "1" with compare-at price 25 that
 * DetailScreenTest.storeProduct stores. It makes no assertions. It writes the tree of views that
 * have app ids to standard output. Under native graphics mode it also draws the content view into
 * target/detail.png. If drawing fails with a RuntimeException or LinkageError, the image is
 * skipped and the test still passes.
 */
package com.belrito.theme5.activity;

import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README start: the detail screen of a stored sample product, printed view by view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreenStart {

    @Test
    public void start() throws Exception {
        DetailScreenTest.storeProduct("1", 25.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class)
                .putExtra("productId", "gid://shopify/Product/1");
        View root = Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        print(root, "");
        try (FileOutputStream out = new FileOutputStream("target/detail.png")) {
            // createBitmap throws for a zero width or height; that exception is a RuntimeException
            // and is caught below, like a missing native graphics library.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (RuntimeException | LinkageError noNativeGraphics) {
        }
    }

    // Each view with an id of the app: name, visibility (0 shown, 4 invisible, 8 gone), text.
    static void print(View view, String indent) {
        // App resource ids have 0x7f in the top byte. Framework ids are skipped, and so is NO_ID
        // (-1, whose unsigned shift gives 0xff). Each level of nesting adds one space to the
        // indent.
        if (view.getId() >>> 24 == 0x7f) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " " + view.getVisibility()
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + " ");
        }
    }
}
