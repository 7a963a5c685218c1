/*
 * Adapts the API client's review callback to ResultCallback, passing the list on as the single
 * result value.
 */
package remote;

import java.util.List;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.ReviewDTO;
import services.ResultCallback;

// Hands a product's reviews to the screen.
public class ReviewRequestCallback implements ApiCallback<List<ReviewDTO>> {
    public final ResultCallback callback;

    public ReviewRequestCallback(String productId, String requestId, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ReviewDTO> result, int statusCode) {
        // Wrapped in a one-element array so readers take the reviews from results[0].
        callback.onResult(true, new Object[]{result});
    }
}
