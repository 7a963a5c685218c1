package shopifycall;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.StorefrontServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for buy3's internal RealGraphCall: enqueue sends the query text to the in-process
 * StorefrontServer; the shop is in memory, so the callback gets the result at once.
 */
public class GraphCallImpl {
    public final String query;

    public GraphCallImpl(String query) {
        this.query = query;
    }

    public void enqueue(Function1<? super GraphCallResult, Unit> callback) {
        callback.invoke(StorefrontServer.execute(query));
    }
}
