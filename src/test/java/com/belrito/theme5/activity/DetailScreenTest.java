package com.belrito.theme5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.belrito.BelritoApplication;
import com.belrito.theme5.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.MediaSelectedEvent;
import events.VariantDeselectEvent;
import events.VariantSelectEvent;
import io.realm.Realm;
import model.ProductOption;
import models.AppConfig;
import models.Integration;
import models.Media;
import models.Product;
import models.ThemeConfig;
import models.Variant;
import models.VariantType;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private final Realm realm = Realm.getDefaultInstance();
    private final List<ActivityController<Theme5ProductDetailActivity>> opened = new ArrayList<>();

    @Before
    public void clearStore() {
        realm.deleteAll();
    }

    // Stopped screens leave the event bus, so later tests' events reach only their own screens.
    @After
    public void closeScreens() {
        for (ActivityController<Theme5ProductDetailActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** A shirt in sizes S and M, at 20 USD, with two images; stored in Realm. */
    static Product storeProduct(String number, Double compareAtPrice) {
        Product p = new Product();
        p.id = "gid://shopify/Product/" + number;
        p.name = "Linen Shirt " + number;
        p.vendor = "Belrito";
        p.price = 20.0;
        p.compareAtPrice = compareAtPrice;
        p.currencyCode = "USD";
        p.availableForSale = true;
        p.tags = new ArrayList<>();
        p.variants = Arrays.asList(variant(p.id + "-S", "S"), variant(p.id + "-M", "M"));
        VariantType size = new VariantType();
        size.name = "Size";
        size.values = Arrays.asList("S", "M");
        p.variantTypes = Arrays.asList(size);
        p.images = Arrays.asList(media("m1"), media("m2"));
        Realm.getDefaultInstance().insertOrUpdate(p);
        return p;
    }

    static Variant variant(String id, String size) {
        Variant v = new Variant();
        v.id = id;
        v.name = size;
        v.price = 20.0;
        v.currencyCode = "USD";
        v.available = true;
        ProductOption option = new ProductOption();
        option.name = "Size";
        option.value = size;
        v.selectedOptions = Arrays.asList(option);
        return v;
    }

    static Media media(String id) {
        Media m = new Media();
        m.mediaId = id;
        m.url = "file:///" + id + ".png";
        return m;
    }

    ActivityController<Theme5ProductDetailActivity> open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme5ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        ActivityController<Theme5ProductDetailActivity> controller =
                Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        opened.add(controller);
        return controller;
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsNameInstalmentAndPricesWithAndWithoutComparePrice() {
        Integration instalment = new Integration();
        instalment.name = "instalment";
        instalment.active = true;
        realm.insertOrUpdate(instalment);
        storeProduct("1", 25.0);
        storeProduct("2", null);

        Activity discounted = open("gid://shopify/Product/1").get();
        assertEquals("Linen Shirt 1", text(discounted, R.id.product_name).getText().toString());
        TextView compare = text(discounted, R.id.price);
        assertEquals(View.VISIBLE, compare.getVisibility());
        assertEquals("25.00 USD", compare.getText().toString());
        assertTrue((compare.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(discounted.getColor(R.color.base_dark_pink), text(discounted, R.id.salePrice).getCurrentTextColor());
        assertEquals("or 4 payments of 5.00 USD", text(discounted, R.id.instalment_title).getText().toString());

        Activity plain = open("gid://shopify/Product/2").get();
        assertEquals(View.GONE, text(plain, R.id.price).getVisibility());
        assertEquals(View.VISIBLE, text(plain, R.id.salePrice).getVisibility());
        assertEquals(plain.getColor(R.color.color_69), text(plain, R.id.salePrice).getCurrentTextColor());
    }

    @Test
    public void unknownProductFinishesTheScreen() {
        assertTrue(open("gid://shopify/Product/404").get().isFinishing());
    }

    @Test
    public void hideQuantityHidesTheQuantityRow() {
        ThemeConfig theme = new ThemeConfig();
        theme.hideQuantity = true;
        realm.insertOrUpdate(theme);
        storeProduct("1", null);
        Activity activity = open("gid://shopify/Product/1").get();
        assertEquals(View.GONE, activity.findViewById(R.id.quantityRoot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quantityDivider).getVisibility());
    }

    @Test
    public void blockSelectorBuildsOneRowPerOptionTypeAndTheDefaultDoesNot() {
        storeProduct("1", null);
        Theme5ProductDetailActivity standard = open("gid://shopify/Product/1").get();
        assertNull(standard.commonVariant.selectorType);

        ThemeConfig theme = new ThemeConfig();
        theme.variantSelectorType = "BLOCK";
        realm.insertOrUpdate(theme);
        Theme5ProductDetailActivity block = open("gid://shopify/Product/1").get();
        assertEquals("type1", block.commonVariant.selectorType);
        LinearLayout rows = (LinearLayout) block.variantLayout.getChildAt(0);
        // the divider, then the "Size" row
        assertEquals(2, rows.getChildCount());
        assertEquals("Size", ((TextView) rows.getChildAt(1).findViewById(R.id.variantTypeTv)).getText().toString());
    }

    @Test
    public void recentlyViewedLeavesOutTheShownProductAndTheViewedListEndsWithIt() {
        AppConfig app = new AppConfig();
        app.recentlyViewedEnabled = true;
        realm.insertOrUpdate(app);
        Product shown = storeProduct("1", null);
        ArrayList<Product> viewed = BelritoApplication.instance.viewedProducts;
        viewed.add(shown);
        for (int i = 2; i <= 25; i++) {
            viewed.add(storeProduct(String.valueOf(i), null));
        }

        Activity activity = open("gid://shopify/Product/1").get();
        RecyclerView recycler = activity.findViewById(R.id.recentlyViewedRecycler);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recentlyViewedLy).getVisibility());
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals(25, viewed.size());
        assertSame(shown, viewed.get(24));
    }

    @Test
    public void eventsMoveThePagerAndSetOrClearTheSelectedVariant() {
        Integration instalment = new Integration();
        instalment.name = "instalment";
        instalment.active = true;
        realm.insertOrUpdate(instalment);
        Product product = storeProduct("1", null);
        Theme5ProductDetailActivity activity = open("gid://shopify/Product/1").get();

        EventBus.getDefault().post(new MediaSelectedEvent("m2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.imagePager.getCurrentItem());

        Variant medium = product.variants.get(1);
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
        ActivityController<Theme5ProductDetailActivity> controller = open("gid://shopify/Product/1");
        Theme5ProductDetailActivity activity = controller.get();
        activity.amountLabel.setText("3");
        activity.onActivityResult(700, Activity.RESULT_OK, null);
        assertEquals("1", activity.amountLabel.getText().toString());

        WebView webView = activity.webView;
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(activity.webView);
    }
}
