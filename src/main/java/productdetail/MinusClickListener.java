/*
 * On a tap, reads the amount label as an int, lowers it by one unless it is 1 or less, and writes
 * it back; e.g. "3" becomes "2" while "1" stays "1".
 */
package productdetail;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// Lowers the amount by one, down to 1.
public class MinusClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public MinusClickListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int amount = Integer.parseInt(activity.amountLabel.getText().toString());
        if (amount > 1) {
            amount--;
        }
        activity.amountLabel.setText(String.valueOf(amount));
    }
}
