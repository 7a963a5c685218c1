package productdetail;

import android.content.Context;

import com.belrito.base.model.FontWeight;
import com.belrito.base.util.CommonUtils;
import com.belrito.base.view.BelritoTextView;

/**
 * Sets a text view's font to the app's typeface of a weight.
 */
public class FontHelper {

    public static void applyFont(FontWeight weight, Context context, BelritoTextView view, Context fontContext) {
        view.setFont(context, CommonUtils.getTypeface(fontContext, weight.toString()));
    }
}
