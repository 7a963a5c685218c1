/*
 * Turns a list of reviews into an average star rating and a review count in a rating row, and
 * changes the views only when at least one review came back.
 */
package productdetail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;

import java.util.List;

import io.swagger.client.model.ReviewDTO;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import services.ResultCallback;

// Shows the average rating and review count, if any.
public class ReviewResultCallback implements ResultCallback {
    public final LinearLayout ratingRow;
    public final BelritoTextView commentNumber;
    public final MaterialRatingBar ratingBar;

    public ReviewResultCallback(Activity activity, LinearLayout ratingRow, BelritoTextView commentNumber, MaterialRatingBar ratingBar) {
        this.ratingRow = ratingRow;
        this.commentNumber = commentNumber;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // The list is expected as the first result; with an empty list the method returns and the
        // row's visibility is left as it was.
        List<ReviewDTO> reviews = (List<ReviewDTO>) results[0];
        if (reviews.isEmpty()) {
            return;
        }
        float sum = 0;
        for (ReviewDTO review : reviews) {
            sum += review.rating;
        }
        // Example: ratings 4 and 5 sum to 9, so the bar shows 4.5 and the label reads "(2)".
        float average = sum / reviews.size();
        // post queues the view changes onto the thread that owns the row, so this callback can be
        // called from another thread.
        ratingRow.post(() -> {
            ratingBar.setRating(average);
            commentNumber.setText("(" + reviews.size() + ")");
            ratingRow.setVisibility(View.VISIBLE);
        });
    }
}
