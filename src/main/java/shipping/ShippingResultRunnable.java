package shipping;

import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.base.fragment.CommonShippingFragment;
import com.shopify.buy3.b_2;

import model.Customer;

/**
 * Applies a shipping lookup's outcome to the shipping step: the rates on success, the fallback
 * address and an error message on failure.
 */
public final class ShippingResultRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final b_2.j5 fallback;
    public final Object[] results;

    public ShippingResultRunnable(CommonShippingFragment fragment, String code, boolean success, b_2.j5 fallback, String label, Customer customer, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.fallback = fallback;
        this.results = results;
    }

    @Override
    public void run() {
        if (success) {
            fragment.shippingRates = results;
        } else {
            fragment.address = fallback;
            Toast.makeText(fragment.getActivity(), R.string.ann_error_has_occured, Toast.LENGTH_SHORT).show();
        }
    }
}
