/*
 * On a tap, shares the shown product's name as plain text through the system's chooser sheet.
 */
package core;

import android.content.Intent;
import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// Shares the product's name.
public class ShareClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public ShareClickListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The name is read from the activity at tap time, not at construction.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.product.getName());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
