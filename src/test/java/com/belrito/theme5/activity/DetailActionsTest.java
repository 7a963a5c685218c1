/*
 * Robolectric tests for the actions on the theme5 product detail screen: the header buttons,
 * quantity and add-to-cart, size charts, customization, gallery and toolbar events, reviews and
 * tracking. Before each test, `store` empties the default Realm and saves a "Shirt". It costs 40,
 * with a compare-at price of 50. It has three images and sizes M (available) and L (not
 * available). `integration` stores an active Integration with JSON settings. `start` opens the
 * screen for the shirt, `next` checks and returns the next started intent, and `idle` moves the
 * main looper clock forward.
 */
package com.belrito.theme5.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme5.R;
import com.facebook.appevents.AppEventsLogger;
import com.uxcam.UXCam;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cartevents.QuickAddEvent;
import events.VideoClickEvent;
import io.realm.Realm;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ReviewDTO;
import listeners.ImageRequestListener;
import model.ProductOption;
import models.Integration;
import models.Media;
import models.Product;
import models.Variant;
import models.VariantType;
import responsehandlers.SizeChartErrorListener;
import responsehandlers.SizeChartResponseHandler;
import sizechart.SizeChart;
import trackingchannel.EventChannel;
import trackingprovider.AnalyticsProvider;
import trackingserver.EventEndpoint;

@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {
    /**
     * The intents for feedback and customize carry this id as "productId".
     */
    static final String ID = "gid://shopify/Product/7";
    Product product = new Product();

    @Before
    public void store() {
        Realm.getDefaultInstance().deleteAll();
        product.id = ID;
        product.name = "Shirt";
        product.price = 40.0;
        product.compareAtPrice = 50.0;
        product.availableForSale = true;
        product.tags = Arrays.asList("shirt");
        product.images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Media media = new Media();
            media.url = "file:///m" + i;
            product.images.add(media);
        }
        // Variant ids match the sizes, so the cart keys are "M" and "L".
        product.variants = Arrays.asList(variant("M", true), variant("L", false));
        VariantType size = new VariantType();
        size.name = "Size";
        size.values = Arrays.asList("M", "L");
        product.variantTypes = Arrays.asList(size);
        Realm.getDefaultInstance().insertOrUpdate(product);
    }

    static Variant variant(String size, boolean available) {
        Variant variant = new Variant();
        variant.id = variant.name = size;
        variant.available = available;
        ProductOption option = new ProductOption();
        option.name = "Size";
        option.value = size;
        variant.selectedOptions = Arrays.asList(option);
        return variant;
    }

    /**
     * Settings are JSON text with single quotes, exactly as the screen reads them.
     */
    static Integration integration(String name, String settings) {
        Integration integration = new Integration();
        integration.name = name;
        integration.active = true;
        integration.settings = settings;
        Realm.getDefaultInstance().insertOrUpdate(integration);
        return integration;
    }

    static Theme5ProductDetailActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class).putExtra("productId", ID);
        return Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle(int millis) {
        // Runs main-looper tasks due within the window; idle(0) runs only the tasks that are
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void headerClicks() {
        var a = start();
        a.favoriteView.performClick();
        assertTrue(product.isFavorite());
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser, and the wrapped intent's text is the product name.
        assertEquals("Shirt", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.feedback).performClick();
        assertEquals(ID, next(a, MessageScreenActivity.class).getStringExtra("productId"));
        a.findViewById(R.id.backBtn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountAndAddToCart() {
        var a = start();
        // The trace is: minus at 1 stays at 1, two pluses give 3, the first add puts 3 on M and
        // resets the label to 1, and the second add puts 1 more, so M holds 4.
        a.minusButton.performClick();
        a.plusButton.performClick();
        a.plusButton.performClick();
        a.addToCartLabel.performClick();
        a.addToCartLabel.performClick();
        assertEquals(Integer.valueOf(4), BelritoApplication.instance.getCartQuantities().get("M"));
        assertEquals("1", a.amountLabel.getText().toString());
        ((Spinner) a.variantLayout.getChildAt(0)).setSelection(1);
        idle(0);
        a.addToCartLabel.performClick();
        assertNull(BelritoApplication.instance.getCartQuantities().get("L"));
    }

    @Test
    public void sizeChartFirstMatch() {
        // The first chart matches tag "shoe", which the shirt does not have. The second matches
        // "shirt" and the third matches everything. The expected title "Shirts" shows that the
        // first matching chart in the list is used.
        Integration charts = integration("sizechart", "{'sizeCharts':[{'matchType':'TAG','matchValues':['shoe']},"
                + "{'title':'Shirts','imageUrl':'file:///c','matchType':'TAG','matchValues':['shirt']},{'matchType':'ALL'}]}");
        var a = start();
        ViewGroup layout = a.findViewById(R.id.sizeChartLy);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("Shirts", ((TextView) a.findViewById(R.id.sizeChartTv)).getText().toString());
        layout.performClick();
        // The chart dialog's view is a WebView that loads the chart's imageUrl.
        WebView chartView = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("file:///c", shadowOf(chartView).getLastLoadedUrl());

        // Only the shoe chart is left, so nothing matches and the layout is hidden.
        charts.settings = "{'sizeCharts':[{'matchType':'TAG','matchValues':['shoe']}]}";
        a = start();
        layout = a.findViewById(R.id.sizeChartLy);
        assertEquals(View.GONE, layout.getVisibility());
        // Calls the handler directly: a loaded image shows the layout and a Volley error hides it.
        SizeChartResponseHandler handler = new SizeChartResponseHandler(a, layout, new SizeChart());
        new ImageRequestListener(handler).onResponse("<div/>");
        assertEquals(View.VISIBLE, layout.getVisibility());
        new SizeChartErrorListener(handler).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void customizeForEligibleProduct() {
        // With the zakeke product tag and hideAddToCart set, add-to-cart is hidden and customize
        // opens the customize screen.
        integration("zakeke", "{'hideAddToCart':'true'}");
        product.tags = Arrays.asList("zakeke-product-tag");
        var a = start();
        assertEquals(View.GONE, a.addToCartRoot.getVisibility());
        a.customizeLayout.performClick();
        assertEquals(ID, next(a, CustomizeProductDetailActivity.class).getStringExtra("productId"));

        // Adding the design tag hides customize and brings add-to-cart back.
        product.tags = Arrays.asList("zakeke-product-tag", "zakeke-design-tag");
        a = start();
        assertEquals(View.GONE, a.customizeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.addToCartRoot.getVisibility());
    }

    @Test
    public void galleryToolbarEvents() throws Exception {
        product.variants.get(0).id = "quick"; // earlier screens are still on the bus
        var a = start();
        // This screen's quick add puts 1 under the fresh key "quick". Any other screen still
        // subscribed would add under its own variant id.
        EventBus.getDefault().post(new QuickAddEvent());
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartQuantities().get("quick"));
        // The posted media position, 1, is sent on as "media_position".
        EventBus.getDefault().post(new VideoClickEvent(product.images.get(1), 1));
        assertEquals(1, next(a, VideoFullscreenActivity.class).getIntExtra("media_position", -1));

        // ViewTreeObserver.dispatchOnScrollChanged is not public. Calling it by reflection fires
        // the scroll listeners at the scroll offset set below.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        a.detailScroll.setScrollY(a.imagePager.getHeight() / 2);
        scrolled.invoke(a.detailScroll.getViewTreeObserver());
        // The asserts expect the toolbar alpha to be the scroll offset divided by the pager
        // height: half the height gives 0.5.
        assertEquals(0.5f, a.toolbarAlphaView.getAlpha(), 0.01f);

        idle(0);
        assertSame(a.imagePagerAdapter, a.imagePager.getAdapter());
        assertEquals(3, a.imagePagerAdapter.getCount());
        assertSame(a.imagePager, a.titleIndicator.viewPager);
        // A result carrying "lastPosition" 2 should move the pager to page 2 once 100 ms have
        // passed.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 2));
        idle(100);
        assertEquals(2, a.imagePager.getCurrentItem());
    }

    @Test
    public void reviewsAndTracking() throws Exception {
        for (String name : Arrays.asList("review", "facebook", "eventtracking", "productanalytics")) {
            integration(name, "{}");
        }
        // Reviews of 4 and 5 should show an average of 4.5 and the count "(2)". They are cleared
        // right after start so other tests see none.
        IntegrationEndpointsApi.reviews.put(ID, Arrays.asList(new ReviewDTO(4), new ReviewDTO(5)));
        var a = start();
        IntegrationEndpointsApi.reviews.clear();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ratingBarLinearLayoutRB).getVisibility());
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals("(2)", ((TextView) a.findViewById(R.id.comment_number)).getText().toString());

        // The UXCam screen name is "PRODUCT_DETAIL/" plus the product name.
        assertTrue(UXCam.screens.contains("PRODUCT_DETAIL/Shirt"));
        assertEquals(40.0, AppEventsLogger.events.get(AppEventsLogger.events.size() - 1)[1]);
        // Flag 0 is Base64.DEFAULT. The endpoint's last payload decodes to JSON containing the
        // product name.
        String sent = new String(Base64.decode(EventEndpoint.received.get(EventEndpoint.received.size() - 1), 0));
        assertTrue(sent.contains("\"productName\":\"Shirt\""));
        List<Object[]> channel = ((EventChannel) AnalyticsProvider.getClient().channel).sent;
        Map<?, ?> data = (Map<?, ?>) channel.get(channel.size() - 1)[1];
        // The analytics channel sends the compare-at price 50 as "price" and the selling price 40
        // as "discountedPrice".
        assertEquals(50.0, data.get("price"));
        assertEquals(40.0, data.get("discountedPrice"));
    }
}
