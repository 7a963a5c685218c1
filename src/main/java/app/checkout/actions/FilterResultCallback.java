/*
 * Adapts one ResultCallback to five different consumers chosen at construction, storing two
 * objects in the generic target and payload fields. Kinds 0 and 1 pass success and results to a
 * FilterUiRunnable on the owning activity's UI thread. Kind 2 answers another callback
 * synchronously, on whatever thread delivered the result. Kinds 3 and 4 post a
 * MainThreadResultRunnable through a main-looper Handler, which works without an activity
 * reference.
 */
package app.checkout.actions;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import java.util.HashMap;

import model.ResultHolder;
import services.ResultCallback;
import support.CompletionListener;
import support.SearchFilterListener;

/**
 * Each constructor fixes the runtime types of target and payload together with kind, so the casts
 * in onResult succeed only for the pairing that constructor set.
 */
public final class FilterResultCallback implements ResultCallback {
    /**
     * Kind numbers follow behaviour, not constructor order: 0 is the filters activity, 1 the
     * search filter activity, 2 a callback with a ResultHolder, 3 a string with a callback, and 4
     * a map with a CompletionListener.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public FilterResultCallback(ResultCallback callback, ResultHolder holder) {
        kind = 2;
        this.target = callback;
        this.payload = holder;
    }

    public FilterResultCallback(CommonFiltersActivity commonFiltersActivity, CompletionListener listener) {
        kind = 0;
        this.target = commonFiltersActivity;
        this.payload = listener;
    }

    public FilterResultCallback(IntegrationSearchFilterActivity integrationSearchFilterActivity, SearchFilterListener listener) {
        kind = 1;
        this.target = integrationSearchFilterActivity;
        this.payload = listener;
    }

    public FilterResultCallback(String str, ResultCallback callback) {
        kind = 3;
        this.target = str;
        this.payload = callback;
    }

    public FilterResultCallback(HashMap hashMap, CompletionListener listener) {
        kind = 4;
        this.target = hashMap;
        this.payload = listener;
    }

    @Override
    public void onResult(final boolean success, Object[] results) {
        switch (this.kind) {
            case 0:
                CommonFiltersActivity commonFiltersActivity = (CommonFiltersActivity) this.target;
                CompletionListener filtersListener = (CompletionListener) this.payload;
                commonFiltersActivity.runOnUiThread(new FilterUiRunnable(commonFiltersActivity, success, results, filtersListener));
                break;
            case 1:
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity) this.target;
                SearchFilterListener searchListener = (SearchFilterListener) this.payload;
                integrationSearchFilterActivity.runOnUiThread(new FilterUiRunnable(integrationSearchFilterActivity, success, results, searchListener));
                break;
            case 2:
                ResultCallback callback = (ResultCallback) this.target;
                ResultHolder holder = (ResultHolder) this.payload;
                // The incoming results are ignored here: success forwards the holder's own result,
                // and failure forwards an empty array, so the receiving callback gets an array
                // rather than the original value.
                if (success) {
                    callback.onResult(true, holder.getResult());
                    break;
                } else {
                    callback.onResult(false, new Object[0]);
                    break;
                }
            case 3:
                final String str = (String) this.target;
                final ResultCallback valueCallback = (ResultCallback) this.payload;
                // Only success and the stored string reach the main thread; the incoming results
                // array is dropped.
                new Handler(Looper.getMainLooper()).post(new MainThreadResultRunnable(success, str, valueCallback));
                break;
            // Handles kind 4 and any other value, again dropping the incoming results in favour of
            // the stored map.
            default:
                final HashMap hashMap = (HashMap) this.target;
                final CompletionListener mapListener = (CompletionListener) this.payload;
                new Handler(Looper.getMainLooper()).post(new MainThreadResultRunnable(success, hashMap, mapListener));
                break;
        }
    }
}
