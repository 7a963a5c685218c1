/*
 * Robolectric tests for detail-screen parts that load data over the network: page tabs,
 * recommendations and a remote size chart. Before each test, the Realm and the StorefrontServer
 * shop are emptied, the shared ThemeConfig is stored, and product "1" is stored and given
 * productType "Shirt" on the server. `open` builds the screen without running its lifecycle. It
 * gives the screen a Volley RequestQueue that records every URL in `asked` and answers with the
 * given body, or throws VolleyError for null, and only then runs setup. `await` keeps idling the
 * main looper until a condition holds.
 */
package com.belrito.theme5.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout.actions.ProductDetailCallback;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.theme5.R;
import com.shopify.buy3.StorefrontServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import kotlin.jvm.internal.Ref;
import models.Product;
import models.ShopConfig;
import models.ThemeConfig;
import productactions.TabContentCallback;

@RunWith(RobolectricTestRunner.class)
public class StorefrontScreenTest {
    ThemeConfig config = new ThemeConfig();
    ArrayList<String> asked = new ArrayList<>();
    Product product;

    @Before
    public void shopWithAShirt() {
        Realm.getDefaultInstance().deleteAll();
        StorefrontServer.shop.clear();
        Realm.getDefaultInstance().insertOrUpdate(config);
        product = DetailScreenTest.storeProduct("1", null);
        StorefrontServer.put("Product", product.id, "productType", "Shirt");
    }

    Theme5ProductDetailActivity open(String answer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class).putExtra("productId", product.id);
        ActivityController<Theme5ProductDetailActivity> screen = Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent);
        // Volley's single network thread runs this lambda. ExecutorDelivery posts responses to the
        // main looper, so listeners run only while that looper is idled.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            asked.add(request.getUrl());
            if (answer == null) {
                throw new VolleyError();
            }
            return new NetworkResponse(answer.getBytes());
        }, 1, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        queue.start();
        // The queue must be set before setup so the requests made during startup go through it.
        screen.get().requestQueue = queue;
        return screen.setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times, 10 ms apart, about 3 seconds in all. On timeout it returns
        // quietly, and the caller's assertion then fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tabsShowTheFetchedPageAndTemplate() {
        config.tabsEnabled = true;
        ThemeConfig.TabItem item = new ThemeConfig.TabItem();
        item.type = "PAGEID";
        item.pageRef = new ThemeConfig.PageRef();
        item.pageRef.pageId = "5";
        config.productDetailConfig = new ThemeConfig.ProductDetailConfig();
        config.productDetailConfig.tabItems = Arrays.asList(item);
        // The tag names a page by its handle, "fit". The expected data puts the configured page 5
        // first and the tag page second, each as an h3 title followed by its body.
        product.tags.add("fit__tab:fit");
        StorefrontServer.put("Page", "gid://shopify/Page/5", "title", "Sizes", "body", "<p>S M</p>");
        StorefrontServer.put("Page", "gid://shopify/Page/6", "handle", "fit", "title", "Fit", "body", "<p>Slim</p>");
        WebView tabs = (WebView) open("").tabsLayout.getChildAt(0);
        assertEquals("<h3>Sizes</h3><p>S M</p><h3>Fit</h3><p>Slim</p>", shadowOf(tabs).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tabsRenderWhenThePagesFinishSecond() {
        BaseProductDetailActivity activity = open("");
        LinearLayout tabsLayout = new LinearLayout(activity);
        TabContentCallback tabs = new TabContentCallback(activity, product, new WebView(activity), tabsLayout);
        Ref.BooleanRef pagesDone = new Ref.BooleanRef();
        Ref.BooleanRef templatesDone = new Ref.BooleanRef();
        Ref.ObjectRef<AtomicInteger> templateCalls = new Ref.ObjectRef<>();
        templateCalls.element = new AtomicInteger(1);
        // The templates callback runs while pagesDone is still false, so no tab is rendered yet.
        new ProductDetailCallback(activity, templateCalls, templatesDone, pagesDone, tabs).onResult(false, new Object[0]);
        assertEquals(0, tabsLayout.getChildCount());
        // The pages callback finishes second, and only then is the single tab added.
        new TabContentCallback(activity, pagesDone, templatesDone, tabs).onResult(true, new Object[0]);
        assertEquals(1, tabsLayout.getChildCount());
    }

    @Test
    public void recommendationsListOtherShirtsOrShowNone() {
        config.recommendationsEnabled = true;
        // The Polo shares the shown shirt's productType and costs 30 USD; the Boot is a Shoe. One
        // related product is expected.
        StorefrontServer.put("Product", "gid://shopify/Product/2", "title", "Polo", "productType", "Shirt", "variants",
                List.of(Map.of("id", "v2", "title", "M", "price", Map.of("amount", "30", "currencyCode", "USD"), "selectedOptions", List.of())));
        StorefrontServer.put("Product", "gid://shopify/Product/3", "title", "Boot", "productType", "Shoe");
        Theme5ProductDetailActivity screen = open("");
        assertEquals(1, screen.relatedProducts.size());
        assertEquals(View.GONE, screen.noRecommendedView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View row = screen.relatedProductsRecycler.getChildAt(0);
        assertEquals("Polo\n30.00 USD", ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
        row.performClick();
        // The Polo screen is opened from the intent the row click started, and its name and price
        // match the server's data.
        Theme5ProductDetailActivity polo = Robolectric.buildActivity(Theme5ProductDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Polo", polo.productNameLabel.getText().toString());
        assertEquals("30.00 USD", polo.salePriceLabel.getText().toString());
        StorefrontServer.shop.remove("gid://shopify/Product/2");
        // Once the only other shirt is removed, the empty-recommendations view is shown.
        assertEquals(View.VISIBLE, open("").noRecommendedView.getVisibility());
    }

    @Test
    public void kiwiChartIsAskedForAndShownOrHidden() throws InterruptedException {
        DetailActionsTest.integration("kiwisizing", "{}");
        DetailActionsTest.integration("sizechart", "{'sizeCharts':[{'title':'Shirts','matchType':'ALL'}]}");
        ShopConfig shop = new ShopConfig();
        shop.shopDomain = "shirts.example";
        Realm.getDefaultInstance().insertOrUpdate(shop);
        product.collections = Arrays.asList("linen", "summer");
        product.productType = "Shirt";
        // The kiwisizing request gets "<div/>" and the stored chart matches every product, so the
        // title becomes "Shirts". A null answer throws an error, and the layout is hidden.
        Theme5ProductDetailActivity screen = open("<div/>");
        android.widget.TextView title = screen.findViewById(R.id.sizeChartTv);
        await(() -> "Shirts".contentEquals(title.getText()));
        assertEquals("Shirts", title.getText().toString());
        View chart = open(null).findViewById(R.id.sizeChartLy);
        await(() -> chart.getVisibility() == View.GONE);
        assertEquals(View.GONE, chart.getVisibility());
        // The first recorded URL carries the shop domain and the collections joined with an
        // encoded comma (%2C). It also carries empty tags, the number at the end of the product
        // id, the vendor and the type.
        assertEquals("https://app.kiwisizing.com/size?shop=shirts.example&collections=linen%2Csummer&tags="
                + "&product=1&vendor=Belrito&type=Shirt&source=storeapp", asked.get(0));
    }
}
