/*
 * Dispatches service results for product detail screens, with the constructor choosing one of
 * three behaviours and storing up to five objects in generic fields. Kind 0 passes shared counters
 * and flags to a ServiceCompletionRunnable on the activity's UI thread. Kind 1 copies the non-null
 * values of a response into a new j5 and then either posts a screen event or sends a review. Kind
 * 2 passes its stored values, the success flag and the results to a ShippingResultRunnable on the
 * fragment's activity's UI thread.
 */
package app.checkout.actions;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.shopify.buy3.b_2.d6_2;
import com.shopify.buy3.b_2.g5_2;
import com.shopify.buy3.b_2.j5;
import com.shopify.graphql.support.Input;

import org.greenrobot.eventbus.EventBus;

import completion.ServiceCompletionRunnable;
import events.ScreenEvent;
import inputs.ReviewInput;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Ref;
import model.Customer;
import services.ResultCallback;
import shipping.ShippingResultRunnable;
import support.CompletionListener;

public final class ProductDetailCallback implements ResultCallback {
    /**
     * The constructor sets kind: 0 for the product detail activity, 1 for the review fragment and
     * 2 for the shipping fragment. The types of the five generic fields depend on it.
     */
    public final int kind;
    public final Object target;
    public final Object param;
    public final Object data;
    public final Object extra;
    public final Object payload;

    public ProductDetailCallback(CommonReviewFragment commonReviewFragment, j5[] fieldsHolder, ReviewInput input, d6_2 request, String str) {
        kind = 1;
        this.target = commonReviewFragment;
        this.param = fieldsHolder;
        this.data = input;
        this.extra = request;
        this.payload = str;
    }

    /**
     * The Ref holders and the AtomicInteger are shared by reference, so changes made through them
     * by other callbacks are visible when the completion runnable runs.
     */
    public ProductDetailCallback(BaseProductDetailActivity baseProductDetailActivity, Ref.ObjectRef<AtomicInteger> serviceCallCount, Ref.BooleanRef handleServiceComplete, Ref.BooleanRef idServiceComplete, CompletionListener pageServicesOnComplete) {
        kind = 0;
        this.target = baseProductDetailActivity;
        this.param = serviceCallCount;
        this.data = handleServiceComplete;
        this.extra = idServiceComplete;
        this.payload = pageServicesOnComplete;
    }

    public ProductDetailCallback(CommonShippingFragment commonShippingFragment, String str, j5 fallback, String str2, Customer customer) {
        kind = 2;
        this.target = commonShippingFragment;
        this.param = str;
        this.data = fallback;
        this.extra = str2;
        this.payload = customer;
    }

    @Override
    public final void onResult(final boolean success, final Object[] results) {
        switch (this.kind) {
            case 0:
                final BaseProductDetailActivity baseProductDetailActivity = (BaseProductDetailActivity) this.target;
                final Ref.ObjectRef<AtomicInteger> serviceCallCount = (Ref.ObjectRef<AtomicInteger>) this.param;
                final Ref.BooleanRef handleServiceComplete = (Ref.BooleanRef) this.data;
                final Ref.BooleanRef idServiceComplete = (Ref.BooleanRef) this.extra;
                final CompletionListener pageServicesOnComplete = (CompletionListener) this.payload;
                // The only branch that uses neither success nor results; the runnable works from
                // the shared counters and flags alone.
                baseProductDetailActivity.runOnUiThread(new ServiceCompletionRunnable(serviceCallCount, handleServiceComplete, idServiceComplete, pageServicesOnComplete));
                break;
            case 1:
                CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.target;
                j5[] fieldsHolder = (j5[]) this.param;
                ReviewInput input = (ReviewInput) this.data;
                d6_2 request = (d6_2) this.extra;
                String str = (String) this.payload;
                // Acts only on success with a non-null array, and expects the first element to be
                // a g5_2. On failure, or with null results, nothing runs and fieldsHolder keeps
                // its previous value.
                if (success && results != null) {
                    g5_2 response = (g5_2) results[0];
                    // Each response value is copied only when it is non-null, converted with
                    // String.valueOf and wrapped in Input.value; any skipped field keeps the
                    // default a new j5 starts with.
                    j5 fields = new j5();
                    if (response.n() != null) {
                        fields.a = Input.value(String.valueOf(response.n()));
                    }
                    if (response.o() != null) {
                        fields.h = Input.value(String.valueOf(response.o()));
                    }
                    if (response.p() != null) {
                        fields.i = Input.value(String.valueOf(response.p()));
                    }
                    if (response.r() != null) {
                        fields.k = Input.value(String.valueOf(response.r()));
                    }
                    if (response.w() != null) {
                        fields.n = Input.value(String.valueOf(response.w()));
                    }
                    if (response.y() != null) {
                        fields.p = Input.value(String.valueOf(response.y()));
                    }
                    if (response.t() != null) {
                        fields.l = Input.value(String.valueOf(response.t()));
                    }
                    if (response.u() != null) {
                        fields.m = Input.value(String.valueOf(response.u()));
                    }
                    // The result is written into slot 0 of the caller's array, so whoever created
                    // that array sees the new fields after this callback runs.
                    fieldsHolder[0] = fields;
                    // An uninitialized fragment posts the review screen event instead. An
                    // initialized fragment sends the review only when productId is non-empty;
                    // otherwise the fields are stored but nothing is sent.
                    if (!commonReviewFragment.initialized) {
                        EventBus.getDefault().post(new ScreenEvent("review"));
                    } else if (!commonReviewFragment.productId.equals("")) {
                        commonReviewFragment.sendReview(input, request, str, fieldsHolder[0]);
                    }
                    break;
                }
                break;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                final String code = (String) this.param;
                final j5 fallback = (j5) this.data;
                final String label = (String) this.extra;
                final Customer customer = (Customer) this.payload;
                // Uses the fragment's activity at the moment the result arrives to reach the UI
                // thread.
                commonShippingFragment.getActivity().runOnUiThread(new ShippingResultRunnable(commonShippingFragment, code, success, fallback, label, customer, results));
                break;
        }
    }
}
