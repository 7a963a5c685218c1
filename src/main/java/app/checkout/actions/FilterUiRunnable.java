/*
 * Shows loaded filters in a ListView and then tells a listener. Each constructor fixes the kind
 * and keeps only the activity's filterList, not the activity. run sets a new adapter only on
 * success, then calls the listener type that belongs to the kind.
 */
package app.checkout.actions;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import support.CompletionListener;
import support.SearchFilterListener;

/**
 * Lists the loaded filters on a filter screen, then tells its listener. Kind 0 is the filters
 * screen, kind 1 the search integration's.
 */
public final class FilterUiRunnable implements Runnable {
    public final int kind;
    public final ListView filterList;
    public final boolean success;
    public final Object[] results;
    public final Object listener;

    public FilterUiRunnable(CommonFiltersActivity activity, boolean success, Object[] results, CompletionListener listener) {
        kind = 0;
        // Only the list view is kept, so run works without a reference to the activity.
        this.filterList = activity.filterList;
        this.success = success;
        this.results = results;
        this.listener = listener;
    }

    public FilterUiRunnable(IntegrationSearchFilterActivity activity, boolean success, Object[] results, SearchFilterListener listener) {
        kind = 1;
        this.filterList = activity.filterList;
        this.success = success;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A failure keeps the filters already shown.
        if (success) {
            // ArrayAdapter with simple_list_item_1 shows each result by its toString(), one row
            // each.
            filterList.setAdapter(new ArrayAdapter<>(filterList.getContext(), android.R.layout.simple_list_item_1, results));
        }
        // The kind set by the constructor matches the listener type it stored, so the cast below
        // cannot mismatch.
        switch (kind) {
            case 0:
                ((CompletionListener) listener).onSuccess(success);
                break;
            default:
                ((SearchFilterListener) listener).onFiltersLoaded(success);
                break;
        }
    }
}
