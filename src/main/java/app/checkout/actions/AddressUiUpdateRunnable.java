/*
 * Updates the address screen on the UI thread after a request ends. Types 0, 1 and 2 run the same
 * error path: the next button is enabled again, the progress bar is hidden, and a dialog shows
 * data[0] as its text or a generic error. Any other type fills the address list from data[0] and
 * fades in the add-new row.
 */
package app.checkout.actions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.ArrayList;

import support.AlertDialogHelper;
import res.R;

public final class AddressUiUpdateRunnable implements Runnable {
  public final int type;
  public final CommonChooseAdressActivity target;
  /**
   * The result array from the callback. For the error types it may be null or empty; for the list
   * type it must hold a list at index 0.
   */
  public final Object[] values;

  public AddressUiUpdateRunnable(CommonChooseAdressActivity activity, Object[] values, int type) {
    this.type = type;
    target = activity;
    this.values = values;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        Object[] data = values;
        // Undoes the busy state set by AddressActivityInitRunnable type 0, so the user can act
        // again.
        activity.nextButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);

        String title = "";
        // Falls back to the generic error string when data is null, empty or has a null first
        // entry. A non-null first entry must be a String, or the cast throws ClassCastException.
        if (data != null && data.length > 0 && data[0] != null) {
            title = (String) data[0];
        }
        else {
            title = activity.getString(R.string.ann_error_has_occured);
        }
        new AlertDialogHelper(activity)
                .showMessage(
                        title,
                        activity.getString(
                                R.string.button_title_ok)
                                .toUpperCase(), null, false);
        break;
      }
      case 1: {
        CommonChooseAdressActivity activity = target;
        Object[] data = values;
        activity.nextButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);

        String title = "";
        // Same checks and fallback as type 0; the type number only records which step of
        // AddressResponseCallback failed.
        if (data != null && data.length > 0 && data[0] != null) {
            title = (String) data[0];
        }
        else {
            title = activity.getString(R.string.ann_error_has_occured);
        }
        new AlertDialogHelper(activity)
                .showMessage(
                        title,
                        activity.getString(
                                R.string.button_title_ok)
                                .toUpperCase(), null, false);
        break;
      }
      case 2: {
        CommonChooseAdressActivity activity = target;
        Object[] data = values;
        activity.nextButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);

        String title = "";
        // Reached from the type 2 step of AddressResponseCallback; it shows the same dialog.
        if (data != null && data.length > 0 && data[0] != null) {
            title = (String) data[0];
        }
        else {
            title = activity.getString(R.string.ann_error_has_occured);
        }
        new AlertDialogHelper(activity)
                .showMessage(
                        title,
                        activity.getString(
                                R.string.button_title_ok)
                                .toUpperCase(), null, false);
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        Object[] data = values;
        activity.nextButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);

        // Sets a new layout manager on each run. data must be non-null with an ArrayList at index
        // 0, or building the adapter throws.
        activity.addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

                activity.addressRecyclerView.setAdapter(activity.new AddressAdapter((ArrayList) data[0]));

                y0.c_2.b_2 animationComposer = y0.c_2.a(y0.b_2.FadeIn);
                // The AddButtonAnimationListener is added to field a before a(...) is called with
                // addNewLayout.
                animationComposer.a.add(new AddButtonAnimationListener(activity));
                animationComposer.a(activity.addNewLayout);
        break;
      }
    }
  }
}
