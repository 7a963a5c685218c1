/*
 * Forwards two listener callbacks to the UI thread of a tab description activity. onStatus runs a
 * TabDescriptionRunnable with type 0 and onComplete runs one with type 1, each carrying the flag
 * and the tab title.
 */
package app.checkout.actions;

import com.belrito.base.activity.DetailTabDescriptionActivity;

import helper.CompletionListener;
import helper.StatusListener;

public final class DetailTabDescriptionCallback implements CompletionListener, StatusListener {
    public final DetailTabDescriptionActivity activity;
    public final String tabTitle;

    public DetailTabDescriptionCallback(DetailTabDescriptionActivity activity, String tabTitle, int id) {
        this.activity = activity;
        this.tabTitle = tabTitle;
    }

    @Override
    public void onStatus(boolean isItemClicked) {
        activity.runOnUiThread(new TabDescriptionRunnable(activity, isItemClicked, tabTitle, 0));
    }

    @Override
    public void onComplete(boolean isItemClicked) {
        activity.runOnUiThread(new TabDescriptionRunnable(activity, isItemClicked, tabTitle, 1));
    }
}
