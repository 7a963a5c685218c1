/*
 * Calls the result callbacks that screens and fragments hand out, passing success flags and result
 * arrays directly, and checks what becomes visible. That covers filled fields, populated lists,
 * toasts, dialogs and started activities. The test instance subscribes to ScreenEvent, and its
 * told list also collects listener values and relayed results. Fragments are attached to a
 * separate filters activity, so they have an activity for toasts.
 */
package app.checkout.actions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belrito.base.R;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.shopify.buy3.b_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.ScreenEvent;
import inputs.ReviewInput;
import model.ResultHolder;
import services.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class ScreenCallbacksTest {
    /**
     * A shared sink for screens, listener flags and relayed output. JUnit creates a new instance
     * per test, so the list starts empty in each one.
     */
    public final List<Object> told = new ArrayList<>();

    @Subscribe
    public void onScreen(ScreenEvent event) {
        told.add(event.screen);
    }

    /**
     * Compares the latest toast with the text of the given string resource.
     */
    public void assertToast(Context context, int text) {
        assertEquals(context.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds the fragment without a container under the tag step and commits immediately, so
     * getActivity already returns the host when this method returns.
     */
    public <T extends androidx.fragment.app.Fragment> T attach(T fragment) {
        Robolectric.setupActivity(CommonFiltersActivity.class).getSupportFragmentManager().beginTransaction().add(fragment, "step").commitNow();
        return fragment;
    }

    @Test
    public void reviewStepFillsAddressThenAsksForScreenOrSendsReview() {
        EventBus.getDefault().register(this);
        Object[] address = {new b_2.g5_2(Map.of("address1", "Main 1", "city", "Oslo"))};
        b_2.j5[] fields = new b_2.j5[1];
        // Even a fragment that was never attached fills fields[0] from the address on success, as
        // the next assertion checks.
        new CommonReviewFragment().addressCallback(fields, new ReviewInput(), null, "note").onResult(true, address);
        assertEquals(List.of("Main 1", "Oslo", false), List.of(fields[0].a.getValue(), fields[0].i.getValue(), fields[0].h.isDefined()));
        CommonReviewFragment review = attach(new CommonReviewFragment());
        // Four calls in order: success without productId, failure, success after productId is set.
        // No review exists after the failure. The last success sends a review for p1 that holds
        // the same fields[0] object, and only one review ScreenEvent is posted in the whole test.
        ResultCallback send = review.addressCallback(fields, new ReviewInput(), null, "note");
        send.onResult(true, address);
        review.productId = "p1";
        send.onResult(false, null);
        assertNull(review.sentReview);
        send.onResult(true, address);
        assertEquals("p1", review.sentReview.productId);
        assertSame(fields[0], review.sentReview.address);
        assertEquals(List.of("review"), told);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void shippingStepKeepsRatesOrFallsBackWithMessage() {
        CommonShippingFragment shipping = attach(new CommonShippingFragment());
        b_2.j5 fallback = new b_2.j5();
        Object[] rates = {"Standard"};
        // Success stores the exact rates array. Failure puts the fallback address in place and
        // toasts the generic error.
        shipping.shippingCallback("s1", fallback, "label", null).onResult(true, rates);
        assertSame(rates, shipping.shippingRates);
        shipping.shippingCallback("s1", fallback, "label", null).onResult(false, null);
        assertSame(fallback, shipping.address);
        assertToast(shipping.getActivity(), R.string.ann_error_has_occured);
    }

    @Test
    public void filterScreensListFiltersAndTellTheirListener() {
        CommonFiltersActivity filters = Robolectric.setupActivity(CommonFiltersActivity.class);
        // The listener is told::add, so each call's flag lands in told. That gives true and false
        // from the filters screen, then true from search, and the two filters loaded first are
        // still listed after the failure.
        ResultCallback callback = filters.filterCallback(told::add);
        callback.onResult(true, new Object[]{"Red", "Blue"});
        callback.onResult(false, null);
        assertEquals(2, filters.filterList.getAdapter().getCount());
        IntegrationSearchFilterActivity search = Robolectric.setupActivity(IntegrationSearchFilterActivity.class);
        search.searchFilterCallback(told::add).onResult(true, new Object[]{"Size"});
        assertEquals("Size", search.filterList.getAdapter().getItem(0));
        assertEquals(List.of(true, false, true), told);
    }

    @Test
    public void relayKeepsThreadOthersWaitForMainLooper() {
        // The two callbacks built with a ResultHolder report at once on the calling thread. The
        // value and map forms only appear after the main looper is idled, so the order of told
        // checks that difference.
        ResultHolder holder = new ResultHolder();
        holder.result = new Object[]{"kept"};
        ResultCallback record = (success, results) -> told.add(success + ":" + List.of(results));
        // On success the holder's result replaces the null argument, giving [kept]. On failure the
        // passed array is dropped and an empty list is reported.
        new FilterResultCallback(record, holder).onResult(true, null);
        new FilterResultCallback(record, holder).onResult(false, new Object[]{"dropped"});
        // A plain value is reported as the single result, while the map form hands only the
        // failure flag to its listener.
        new FilterResultCallback("value", record).onResult(true, null);
        new FilterResultCallback(new HashMap(), told::add).onResult(false, null);
        assertEquals(List.of("true:[kept]", "false:[]"), told);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true:[kept]", "false:[]", "true:[value]", false), told);
    }

    @Test
    public void tabDescriptionShowsTitleWhileLoadingAndReportsAFailedLoad() {
        DetailTabDescriptionActivity activity = Robolectric.setupActivity(DetailTabDescriptionActivity.class);
        DetailTabDescriptionCallback callback = activity.descriptionCallback("Sizes");
        // onStatus(true) shows the given title and the progress bar. onComplete(false) hides the
        // bar and toasts the generic error.
        callback.onStatus(true);
        assertEquals("Sizes", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        callback.onComplete(false);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertToast(activity, R.string.ann_error_has_occured);
    }

    @Test
    public void productDialogIsDismissedThenOpensFileOrReportsFailure() {
        BaseProductDetailActivity activity = Robolectric.buildActivity(Theme5ProductDetailActivity.class).create().get();
        Uri uri = Uri.parse("file:///tmp/size.pdf");
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // Success dismisses the dialog and opens the uri with ACTION_VIEW. The intents are
        // compared through toUri because Intent does not define equals.
        activity.dialogCallback(dialog, null, uri).onSuccess(true);
        assertFalse(dialog.isShowing());
        assertEquals(new Intent(Intent.ACTION_VIEW, uri).toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
        dialog.show();
        // Failure also dismisses the dialog, but opens nothing and toasts the generic error.
        activity.dialogCallback(dialog, null, uri).onFailure(true);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertToast(activity, R.string.ann_error_has_occured);
    }

    @Test
    public void createdAndFailedReviewsEachShowTheirOutcome() {
        CommonCreateReviewListActivity activity = Robolectric.setupActivity(CommonCreateReviewListActivity.class);
        // Each call gets a fresh callback: true toasts review_created, false toasts the generic
        // error.
        activity.reviewCallback().onResult(true);
        assertToast(activity, R.string.review_created);
        activity.reviewCallback().onResult(false);
        assertToast(activity, R.string.ann_error_has_occured);
    }
}
