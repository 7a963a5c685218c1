package remote;

import java.util.List;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.ReviewDTO;
import services.ResultCallback;

/**
 * Hands the answer of a product's review call (sent with this request id) to the screen.
 */
public class ReviewRequestCallback implements ApiCallback<List<ReviewDTO>> {
    public final String productId;
    public final String requestId;
    public final ResultCallback callback;

    public ReviewRequestCallback(String productId, String requestId, ResultCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ReviewDTO> result, int statusCode) {
        callback.onResult(true, new Object[]{result});
    }
}
