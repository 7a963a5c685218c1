/*
 * Ties the toolbar backdrop's opacity to how far the detail scroll has moved, measured against the
 * gallery's height.
 */
package productdetail;

import android.view.ViewTreeObserver;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// The toolbar fades in as the gallery scrolls away.
public class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Theme5ProductDetailActivity activity;

    public ScrollChangeListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // Max with 1 keeps the division defined before the gallery is measured; scrolling 300 of a
        // 600-pixel gallery gives 0.5, and past 600 min holds it at 1.
        float scrolled = activity.detailScroll.getScrollY() / (float) Math.max(1, activity.imagePager.getHeight());
        activity.toolbarAlphaView.setAlpha(Math.min(1f, scrolled));
    }
}
