/*
 * Robolectric tests for what the theme5 detail screen shows: prices and instalments, handling of
 * an unknown product, theme settings, recently viewed products, reactions to bus events and the
 * WebView lifecycle. Each test starts with an empty default Realm and stores products through
 * storeProduct, which other test classes also use. `open` sets up a screen, lets 300 ms of
 * main-looper time pass so delayed work runs, and records the controller so closeScreens can
 * destroy it.
 */
package com.belrito.theme5.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.theme5.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.*;
import io.realm.Realm;
import model.ProductOption;
import models.*;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private final Realm realm = Realm.getDefaultInstance();
    /**
     * Every controller this test opened. The unknown-product test adds its own directly because it
     * does not use `open`.
     */
    private final List<ActivityController<Theme5ProductDetailActivity>> opened = new ArrayList<>();

    @Before
    public void clearStore() {
        realm.deleteAll();
    }

    // Destroyed screens leave the event bus: later tests' events reach only their own.
    @After
    public void closeScreens() {
        for (ActivityController<Theme5ProductDetailActivity> screen : opened) {
            // A screen the test has already destroyed is not taken through pause, stop and destroy
            // again.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    // A 20 USD shirt in sizes S and M with media m0 and m1, stored in Realm.
    static Product storeProduct(String number, Double compareAtPrice) {
        Product p = new Product();
        p.id = "gid://shopify/Product/" + number;
        p.name = "Linen Shirt " + number;
        p.vendor = "Belrito";
        p.price = 20.0;
        p.compareAtPrice = compareAtPrice;
        p.currencyCode = "USD";
        p.tags = new ArrayList<>();
        p.variants = new ArrayList<>();
        p.images = new ArrayList<>();
        for (String size : new String[] {"S", "M"}) {
            Variant v = new Variant();
            v.id = p.id + size;
            v.name = size;
            v.price = 20.0;
            v.currencyCode = "USD";
            v.available = true;
            ProductOption option = new ProductOption();
            option.name = "Size";
            option.value = size;
            v.selectedOptions = Arrays.asList(option);
            p.variants.add(v);
            Media m = new Media();
            // The media id comes from the list size before the add, so S gets m0 and M gets m1.
            m.mediaId = "m" + p.images.size();
            m.url = "file:///" + m.mediaId + ".png";
            p.images.add(m);
        }
        VariantType type = new VariantType();
        type.name = "Size";
        type.values = Arrays.asList("S", "M");
        p.variantTypes = Arrays.asList(type);
        Realm.getDefaultInstance().insertOrUpdate(p);
        return p;
    }

    private void activate(String name) {
        Integration integration = new Integration();
        integration.name = name;
        integration.active = true;
        realm.insertOrUpdate(integration);
    }

    private ActivityController<Theme5ProductDetailActivity> open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class)
                .putExtra("productId", "gid://shopify/Product/" + number);
        ActivityController<Theme5ProductDetailActivity> screen =
                Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        opened.add(screen);
        return screen;
    }

    @Test
    public void showsNameInstalmentAndPricesWithAndWithoutComparePrice() {
        activate("instalment");
        storeProduct("1", 25.0);
        storeProduct("2", null);

        Theme5ProductDetailActivity discounted = open("1").get();
        assertEquals("Linen Shirt 1", discounted.productNameLabel.getText().toString());
        // The compare price 25 is struck through, and the instalment is 20 / 4 = 5.00.
        assertEquals("25.00 USD", discounted.priceLabel.getText().toString());
        assertTrue((discounted.priceLabel.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(discounted.getColor(R.color.base_dark_pink), discounted.salePriceLabel.getCurrentTextColor());
        assertEquals("or 4 payments of 5.00 USD", discounted.instalmentTitle.getText().toString());

        Theme5ProductDetailActivity plain = open("2").get();
        // Without a compare price the struck-through label is hidden and the sale price uses a
        // different color.
        assertEquals(View.GONE, plain.priceLabel.getVisibility());
        assertEquals(plain.getColor(R.color.color_69), plain.salePriceLabel.getCurrentTextColor());
    }

    @Test
    public void unknownProductFinishesTheScreen() {
        activate("zakeke");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class)
                .putExtra("productId", "404").putExtra("animation", true);
        opened.add(Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup());
        assertTrue(opened.get(0).get().isFinishing());
    }

    @Test
    public void themeSettingsHideQuantityAndPickTheBlockSelector() {
        storeProduct("1", null);
        // With no ThemeConfig stored, no selector type is set.
        assertNull(open("1").get().commonVariant.selectorType);

        ThemeConfig theme = new ThemeConfig();
        theme.hideQuantity = true;
        theme.variantSelectorType = "BLOCK";
        realm.insertOrUpdate(theme);
        Theme5ProductDetailActivity block = open("1").get();
        assertEquals(View.GONE, block.findViewById(R.id.quantityRoot).getVisibility());
        assertEquals(View.GONE, block.findViewById(R.id.quantityDivider).getVisibility());
        // "BLOCK" gives selector type "type1" and the first variant, S, is preselected.
        assertEquals("type1", block.commonVariant.selectorType);
        assertEquals("S", block.selectedVariant.getName());
        LinearLayout rows = (LinearLayout) block.variantLayout.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Size", ((TextView) rows.getChildAt(1).findViewById(R.id.variantTypeTv)).getText().toString());
    }

    @Test
    public void recentlyViewedLeavesOutTheShownProductAndTheViewedListEndsWithIt() {
        AppConfig app = new AppConfig();
        app.recentlyViewedEnabled = true;
        realm.insertOrUpdate(app);
        ArrayList<Product> viewed = BelritoApplication.instance.viewedProducts;
        // Products 1 to 25 go into the shared list, with the shown product "1" first.
        for (int i = 1; i <= 25; i++) {
            viewed.add(storeProduct(String.valueOf(i), null));
        }
        Product shown = viewed.get(0);

        RecyclerView recycler = open("1").get().findViewById(R.id.recentlyViewedRecycler);
        // The rows leave out the shown product: 20 are expected from the 24 others. The shown
        // product is moved from the front of the list to the end, and the list stays at 25.
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals(25, viewed.size());
        assertSame(shown, viewed.get(24));
    }

    @Test
    public void eventsMoveThePagerAndSetOrClearTheSelectedVariant() {
        activate("instalment");
        Product product = storeProduct("1", null);
        Theme5ProductDetailActivity activity = open("1").get();

        // The event names a media id; m1 is at index 1, so the pager moves there.
        EventBus.getDefault().post(new MediaSelectedEvent("m1"));
        assertEquals(1, activity.imagePager.getCurrentItem());

        Variant medium = product.variants.get(1);
        // The price is changed on the variant object itself, so the instalment becomes 40 / 4 =
        // 10.00.
        medium.price = 40.0;
        EventBus.getDefault().post(new VariantSelectEvent(medium));
        assertSame(medium, activity.selectedVariant);
        assertEquals("or 4 payments of 10.00 USD", activity.instalmentTitle.getText().toString());
        EventBus.getDefault().post(new VariantDeselectEvent());
        assertNull(activity.selectedVariant);
    }

    @Test
    public void quantityResultResetsTheAmountAndTheWebViewFollowsTheLifecycle() {
        storeProduct("1", null);
        ActivityController<Theme5ProductDetailActivity> screen = open("1");
        Theme5ProductDetailActivity activity = screen.get();
        activity.amountLabel.setText("3");
        // Request code 700 with RESULT_OK and no data resets the amount to "1".
        activity.onActivityResult(700, Activity.RESULT_OK, null);
        assertEquals("1", activity.amountLabel.getText().toString());

        WebView webView = activity.webView;
        screen.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        screen.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // After destroy, the screen also drops its reference to the WebView.
        assertNull(activity.webView);
    }
}
