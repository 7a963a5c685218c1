/*
 * Builds the detail screen for one locally stored product, found through the "productId" intent
 * extra. onCreate binds and styles the views and fills in the prices, the tabs or description, the
 * variant selector, the size chart, the customize button and the recommended and recently viewed
 * rows. It also starts the review, page, template, size-chart and recommendation requests, whose
 * callbacks are handed this activity. A CommonVariant helper receives the price, quantity and
 * add-to-cart views and drives variant selection. EventBus handlers then react to variant, media,
 * quick-add and video events. onResume reports the view to tracking and analytics, and the WebView
 * used for tab or description content is paused, resumed and destroyed along with the activity.
 */
package com.belrito.theme5.activity

import app.adapter.ActionRunnable
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cartevents.QuickAddEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.R as BaseR
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.FontWeight
import com.belrito.base.util.ActivityFunction
import com.belrito.base.util.CommonUtils
import com.belrito.base.util.TrackingManager
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.theme5.R
import com.shopify.buy3.b_2 as Storefront
import com.viewpagerindicator.CirclePageIndicator
import com.fatboyindustrial.gsonjodatime.Converters
import core.AddToCartAnimationListener
import core.RealmDao
import core.ShareClickListener
import events.CartUpdateCallback
import events.MediaSelectedEvent
import events.VariantDeselectEvent
import events.VariantSelectEvent
import events.VideoClickEvent
import eventtracking.CustomerProperties
import eventtracking.EventTracker
import eventtracking.ProductProperties
import com.shopify.graphql.support.ID
import imageloading.ImageLoader
import imageoptions.ImageOption
import io.realm.Realm
import io.swagger.client.ApiClient
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import listeners.ImageRequestListener
import matkitbase.SizeChartClickListener
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import models.IntegrationManager
import models.Product
import models.ProductExtra
import models.StockState
import models.Variant
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import productactions.CartOperations
import app.checkout.actions.DetailUiRunnable
import app.checkout.actions.ProductDetailCallback
import productactions.TabContentCallback
import productdetail.ActionClickListener
import productdetail.CustomizeClickListener
import productdetail.FontHelper
import productdetail.HeaderClickListener
import productdetail.MinusClickListener
import productdetail.PlusClickListener
import productdetail.ReviewResultCallback
import productdetail.ScrollChangeListener
import productdetail.SummaryLayoutListener
import recommendations.RecommendationsResultHandler
import api.GraphResponseHandler
import api.PageLoader
import remote.ProductQueryDefinition
import remote.StringQueryDefinition
import remote.ReviewRequestCallback
import responsehandlers.SizeChartErrorListener
import responsehandlers.SizeChartResponseHandler
import sizechart.SizeChart
import trackingchannel.EventChannel
import trackingprovider.AnalyticsProvider
import variantselector.VariantOptionsRunnable

@ActivityFunction
class Theme5ProductDetailActivity : BaseProductDetailActivity() {

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    /**
     * Lottie view for the add-to-cart animation; findViewById returns null when the layout has no
     * such view, which is why onCreate checks it before loading addtocart.json.
     */
    @JvmField
    var addToCartAnimation: LottieAnimationView? = null
    /**
     * Registered at the end of onCreate and used by the VideoClickEvent handler; as a lateinit it
     * is only set when onCreate runs to its end, not when it returns early for a missing product.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    lateinit var customizeLayout: LinearLayout
    lateinit var customizeLabel: BelritoTextView
    lateinit var customizeIcon: ImageView

    lateinit var relatedProductsRecycler: RecyclerView
    lateinit var recommendedTitle: BelritoTextView
    /**
     * Backing list handed to relatedAdapter in onCreate; the adapter is built over this same list
     * object, so filling it and notifying the adapter updates the recommended row.
     */
    @JvmField
    var relatedProducts: ArrayList<Product> = arrayListOf()

    lateinit var relatedLayoutManager: LinearLayoutManager
    lateinit var relatedAdapter: RecommendedProductsAdapter
    @JvmField
    var pendingRefresh = false

    /**
     * Request code matched in onActivityResult; a RESULT_OK reply carrying this code posts an
     * ActionRunnable with the returned last position.
     */
    @JvmField
    var requestCode: Int = 1

    lateinit var detailScroll: NestedScrollView
    /**
     * Set from VariantSelectEvent and cleared by VariantDeselectEvent; null means no variant is
     * currently chosen.
     */
    @JvmField
    var selectedVariant: Variant? = null
    /**
     * Read from the stored theme config when the activity object is constructed, before onCreate
     * runs; true removes the quantity row and its divider from the layout.
     */
    @JvmField
    var hasQuantityHidden: Boolean = RealmDao.getThemeConfig(Realm.getDefaultInstance()).getHideQuantity()
    @JvmField
    var favoriteView: ShopneyFavoriteView? = null

    /**
     * Created in onCreate; its hasMessage flag turns true when any variant carries a non-empty
     * stock message, and the flag is then copied into commonVariant.
     */
    @JvmField
    var stockState: StockState? = null
    /**
     * Helper built in onCreate around the product; it is given the price, quantity, vendor and
     * add-to-cart views and the tinted backgrounds before the variant selector is built.
     */
    @JvmField
    var commonVariant: CommonVariant? = null

    /**
     * Read by the MediaSelectedEvent handler to map a media id to a pager position; while it is
     * null those events change nothing.
     */
    @JvmField
    var imagePagerAdapter: ProductDetailImagePagerAdapter? = null
    @JvmField
    var productExtra: ProductExtra? = null

    lateinit var addToCartRoot: View
    lateinit var plusButton: ImageView
    lateinit var minusButton: ImageView
    lateinit var imagePager: ViewPager

    lateinit var noRecommendedView: View

    lateinit var quantityLabel: BelritoTextView
    lateinit var amountLabel: BelritoTextView
    lateinit var vendorLabel: BelritoTextView
    lateinit var shareLabel: BelritoTextView
    lateinit var feedbackLabel: BelritoTextView

    lateinit var priceLabel: BelritoTextView
    lateinit var salePriceLabel: BelritoTextView
    lateinit var productNameLabel: BelritoTextView
    lateinit var addToCartLabel: BelritoTextView
    lateinit var toolbarAlphaView: View
    lateinit var summaryLayout: ViewGroup
    lateinit var tabsLayout: LinearLayout
    lateinit var variantLayout: FrameLayout
    lateinit var variantBackground: ViewGroup
    /**
     * Created in onCreate for tab or description content, then paused and resumed with the
     * activity and destroyed and cleared in onDestroy.
     */
    @JvmField
    var webView: WebView? = null
    /**
     * Loaded from Realm in onCreate; when the lookup yields null the activity finishes, so the
     * code after that check relies on it being present.
     */
    @JvmField
    var product: Product? = null
    lateinit var titleIndicator: CirclePageIndicator
    lateinit var animationImageView: ImageView
    lateinit var variantQuantityText: BelritoTextView
    lateinit var variantQuantityImage: ImageView
    lateinit var feedbackLayout: LinearLayout
    /**
     * Taken from the "productId" intent extra and used for both the review request and the Realm
     * product lookup; it is null when the extra is missing.
     */
    @JvmField
    var productId: String? = null
    lateinit var instalmentLayout: LinearLayout
    lateinit var instalmentTitle: BelritoTextView
    lateinit var instalmentImage: ImageView

    /**
     * Shows a locally matched size chart. It loads the chart image, or hides the image view when
     * the URL is empty, and styles the label in the light typeface with an underline. The label
     * keeps the layout's own text unless the chart has a title, and a tap opens the chart through
     * SizeChartClickListener. Both the text view and the image view are looked up on the whole
     * activity, not inside sizeChartLayout.
     */
    fun sizeChartSetup(sizeChartLayout: ViewGroup, sizeChart: SizeChart) {
        val sizeChartTv = findViewById<BelritoTextView>(R.id.sizeChartTv)
        val sizeChartIv = findViewById<ImageView>(R.id.sizeChartIv)

        if (!TextUtils.isEmpty(sizeChart.getImageUrl())) {
            ImageLoader.with(this).load(sizeChart.getImageUrl()).into(sizeChartIv)
        } else {
            sizeChartIv.visibility = View.GONE
        }

        sizeChartTv.setFont(
            this@Theme5ProductDetailActivity,
            CommonUtils.getTypeface(
                this@Theme5ProductDetailActivity,
                FontWeight.LIGHT.toString()
            )
        )
        // The underline flag is OR-ed in, so any flags already set on the label's paint are kept.
        sizeChartTv.paintFlags = sizeChartTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        sizeChartLayout.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartTv.text = sizeChart.getTitle()
        }

        sizeChartLayout.setOnClickListener(SizeChartClickListener(this, sizeChart))
    }

    /**
     * Handles two cases. A RESULT_OK reply for requestCode reads "lastPosition" (0 when the extra
     * is absent) and posts an ActionRunnable with it after 100 ms. A RESULT_OK reply for code 700
     * resets the amount label to "1". Any other code or result is ignored. The first case requires
     * a non-null result Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val lastPosition = data!!.getIntExtra("lastPosition", 0)

            // Handler() binds to the looper of the calling thread, which is the main thread
            // because onActivityResult runs there.
            Handler().postDelayed(
                ActionRunnable(
                    this,
                    lastPosition
                ), 100
            )
        } else {
            if (requestCode == 700 && resultCode == RESULT_OK) {
                amountLabel.text = "1"
            }
        }
    }

    /**
     * super is called first, which starts finishing the activity; the slide-in-left and
     * slide-out-right exit animation then mirrors the transition set at the start of onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(BaseR.anim.slide_in_left, BaseR.anim.slide_out_right)
    }

    /**
     * Builds the screen in one pass: view binding and fonts first, then the optional review
     * request, then the product lookup. A missing product finishes the activity and returns before
     * every later section, including recommendations, recently viewed and the activityLauncher
     * registration.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate so that it applies to this activity's
        // opening.
        overridePendingTransition(BaseR.anim.slide_in_right, BaseR.anim.slide_out_left)

        super.onCreate(savedInstanceState)

        // The status bar color is passed as the string form of a color resource, which is what the
        // ResourceType lint suppression on this method covers.
        CommonUtils.setStatusBarColor(
            this,
            resources.getString(R.color.base_white)
        )
        // The layout must be set before any findViewById call below; every lateinit view field is
        // bound only after this line.
        setContentView(R.layout.activity_product_detail_theme5)

        productId = intent.getStringExtra("productId")

        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle)
        FontHelper.applyFont(
            FontWeight.MEDIUM,
            this,
            recommendedTitle,
            this
        )
        recommendedTitle.text =
            CommonUtils.formatTitle(resources.getString(R.string.recommended_products_title))

        // The recommended row scrolls horizontally, and its adapter wraps the relatedProducts
        // field list itself rather than a copy.
        relatedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        relatedAdapter = RecommendedProductsAdapter(this, relatedProducts)
        noRecommendedView = findViewById(R.id.noRecommendedView)
        relatedProductsRecycler.layoutManager = relatedLayoutManager
        relatedProductsRecycler.adapter = relatedAdapter
        vendorLabel = findViewById(R.id.vendorTv)

        FontHelper.applyFont(
            FontWeight.DEFAULT,
            this,
            vendorLabel,
            this
        )

        addToCartRoot = findViewById(R.id.addToCartRootLy)
        val toolbarLayout = findViewById<ViewGroup>(R.id.toolbarLy)
        shareLabel = findViewById(R.id.shareLbl)
        feedbackLabel = findViewById(R.id.feedbackLbl)
        feedbackLayout = findViewById(R.id.feedbackLy)
        FontHelper.applyFont(
            FontWeight.DEFAULT,
            this,
            shareLabel,
            this
        )
        FontHelper.applyFont(
            FontWeight.DEFAULT,
            this,
            feedbackLabel,
            this
        )
        addToCartAnimation = findViewById(R.id.addToCartAnimation)

        favoriteView = findViewById<ShopneyFavoriteView>(R.id.favoriteLv)
        priceLabel = findViewById<BelritoTextView>(R.id.price)
        instalmentLayout = findViewById(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)

        // Loads the favorite toggle animation from the favorite.json asset.
        favoriteView!!.setAnimation("favorite.json")
        salePriceLabel = findViewById<BelritoTextView>(R.id.salePrice)
        summaryLayout = findViewById<ViewGroup>(R.id.summaryLy)
        val quantityRoot = findViewById<ViewGroup>(R.id.quantityRoot)
        // When the theme hides quantity, the quantity row and its divider are set to GONE, so they
        // take no space.
        if (hasQuantityHidden) {
            quantityRoot.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }
        productNameLabel = findViewById<BelritoTextView>(R.id.product_name)
        val shareButton = findViewById<ImageView>(R.id.share)
        animationImageView = findViewById(R.id.animationImage)
        val backButton = findViewById<FrameLayout>(R.id.backBtn)
        val cartButton = findViewById<FrameLayout>(R.id.menu_button)
        imagePager = findViewById<ViewPager>(R.id.image_pager)
        titleIndicator = findViewById(R.id.titles)
        addToCartLabel = findViewById<BelritoTextView>(R.id.addtoCart)
        val feedbackButton = findViewById<ImageView>(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, feedbackButton)
        quantityLabel = findViewById<BelritoTextView>(R.id.quantity_tv)
        amountLabel = findViewById<BelritoTextView>(R.id.amount)
        FontHelper.applyFont(
            FontWeight.MEDIUM,
            this,
            amountLabel,
            this
        )
        plusButton = findViewById<ImageView>(R.id.plus)
        minusButton = findViewById<ImageView>(R.id.minus)
        val cartButtonV2 = findViewById<FrameLayout>(R.id.cart_button)
        tabsLayout = findViewById<LinearLayout>(R.id.product_info_tabs)
        variantLayout = findViewById<FrameLayout>(R.id.variant_layout)
        variantBackground = findViewById<ViewGroup>(R.id.variant_bg)
        detailScroll = findViewById(R.id.detail_scroll)

        FontHelper.applyFont(
            FontWeight.MEDIUM,
            this,
            productNameLabel,
            this
        )
        FontHelper.applyFont(
            FontWeight.LIGHT,
            this,
            quantityLabel,
            this
        )
        quantityLabel.setSpacing(0.125f)
        productNameLabel.setSpacing(0.05f)
        FontHelper.applyFont(
            FontWeight.DEFAULT,
            this,
            salePriceLabel,
            this
        )
        FontHelper.applyFont(
            FontWeight.DEFAULT,
            this,
            priceLabel,
            this
        )
        // The add-to-cart label uses the theme's secondary color, while its background is later
        // tinted with the primary color.
        addToCartLabel.setTextColor(CommonUtils.getSecondaryColor())
        FontHelper.applyFont(
            FontWeight.MEDIUM,
            this,
            addToCartLabel,
            this
        )
        addToCartLabel.setSpacing(0.125f)

        favoriteView!!.setOnClickListener(HeaderClickListener(this, 0))
        shareButton.setOnClickListener(ShareClickListener(this))
        backButton.visibility = View.VISIBLE
        // The feedback block is shown only when the app config enables feedback; its button uses
        // ActionClickListener and the back button uses HeaderClickListener.
        feedbackLayout.visibility =
            if (RealmDao.getAppConfig(Realm.getDefaultInstance()).isFeedbackEnabled())
                View.VISIBLE
            else
                View.GONE

        feedbackButton.setOnClickListener(ActionClickListener(this, 1))
        backButton.setOnClickListener(HeaderClickListener(this, 1))
        toolbarAlphaView = findViewById(R.id.toolbarAlphaView)
        // The toolbar overlay starts fully transparent, and ScrollChangeListener is attached to
        // the scroll view's tree observer so that scrolling of detailScroll can be followed.
        toolbarAlphaView.alpha = 0f
        detailScroll.viewTreeObserver.addOnScrollChangedListener(
            ScrollChangeListener(this)
        )

        val commentNumber = findViewById<BelritoTextView>(R.id.comment_number)
        FontHelper.applyFont(
            FontWeight.LIGHT,
            this,
            commentNumber,
            this
        )

        val ratingBarLinearLayoutRB = findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        val rating = findViewById<MaterialRatingBar>(R.id.rating)
        // The rating row starts hidden, with an empty, display-only rating in steps of 0.1.
        // ReviewResultCallback receives the row, the comment counter and the bar to fill in once
        // the review request returns.
        ratingBarLinearLayoutRB.visibility =
            View.GONE
        rating.setIsIndicator(true)
        rating.isActivated = false
        rating.setStepSize(0.1f)
        rating.rating = 0f
        // The review request is made only while the "review" integration is active.
        if (IntegrationManager.isActive("review")) {
            val reviewProductId = productId
            val reviewCallback = ReviewResultCallback(
                this,
                ratingBarLinearLayoutRB,
                commentNumber,
                rating
            )
            // Any exception while building or sending the review request is dropped, which leaves
            // the rating row hidden.
            try {
                val application = BelritoApplication.instance
                val apiClient: ApiClient = application.apiClient
                val api = IntegrationEndpointsApi(apiClient)
                apiClient.l(application.apiCredentials)
                // Each request gets a fresh random UUID. It is put into the x-shopney-request-id
                // header and also passed to ReviewRequestCallback together with the product id and
                // the result callback.
                val requestId = UUID.randomUUID().toString()
                api.a.b.put("x-shopney-request-id", requestId)
                api.c(reviewProductId, ReviewRequestCallback(reviewProductId, requestId, reviewCallback))
            } catch (e: Exception) {
            }
        }

        // With no stored product the activity finishes and onCreate stops here.
        product = RealmDao.getProduct(Realm.getDefaultInstance(), productId)
        if (product == null) {
            finish()
            return
        } else {
            val p = product!!
            val tabsContainer = tabsLayout
            // A new WebView is made for each opened product and kept in the field so that onPause,
            // onResume and onDestroy can reach it.
            val webView = WebView(this)
            this.webView = webView
            // With tabs enabled, content is assembled from the configured tab items and tag
            // templates. Otherwise showDescription renders the plain description into the same
            // WebView and container.
            if (RealmDao.getThemeConfig(Realm.getDefaultInstance()).isTabsEnabled()) {
                // The tab container gets 8 dp of bottom padding only in tab mode.
                tabsContainer.setPadding(0, 0, 0, CommonUtils.dpToPx(this, 8))
                val productCallback = TabContentCallback(this, p, webView, tabsContainer)

                // Tabs are rendered once both the referenced pages and the tab templates are loaded
                val foundDataFinished = Ref.BooleanRef()
                val metaFinished = Ref.BooleanRef()

                // Collects the global ids of pages that tab items refer to but that are not yet
                // stored locally.
                val pagesToLoad = arrayListOf<String>()
                val productDetailConfig =
                    RealmDao.getThemeConfig(Realm.getDefaultInstance()).getProductDetailConfig()
                // Tab items come from the theme's product detail config; nothing is collected when
                // that config is null or its item list is null or empty.
                if (productDetailConfig?.getTabItems() != null &&
                    !productDetailConfig.getTabItems()!!.isEmpty()
                ) {
                    RealmDao.getThemeConfig(Realm.getDefaultInstance())
                        .getProductDetailConfig()?.getTabItems()?.forEach {
                            if ("PAGEID" == it.getType()) {
                                val gidKey = "gid://shopify/Page/${it.getPageRef()!!.getPageId().toString()}"
                                val page = RealmDao.getPage(gidKey)
                                // The empty let returns Unit, which is non-null, so the elvis
                                // branch runs only when getPage returns null: cached pages are
                                // skipped and missing ones are queued.
                                page?.let { it1 ->
                                } ?: pagesToLoad.add(gidKey)
                            } else {
                                // For PAGEREF_METAFIELD items, the page key is read from the
                                // product metafield named by the ref's namespace and key. An empty
                                // result queues nothing, and items of any other type are ignored.
                                if ("PAGEREF_METAFIELD" == it.getType()) {
                                    val gidKey =
                                        findMetafieldValue(
                                            p,
                                            it.getPageRef()!!.getNamespace()!!,
                                            it.getPageRef()!!.getKey()!!
                                        )
                                    if (!TextUtils.isEmpty(gidKey)) {
                                        val page = RealmDao.getPage(gidKey)
                                        page?.let { it1 ->
                                        } ?: pagesToLoad.add(gidKey)
                                    }
                                }
                            }
                        }
                }
                // When pages must be fetched, PageLoader gets a TabContentCallback holding both
                // flags and productCallback. When no page is missing, the page side is marked done
                // at once, and the tabs are completed here only if the template side has already
                // finished.
                if (!pagesToLoad.isEmpty()) {
                    PageLoader.loadPages(
                        pagesToLoad,
                        TabContentCallback(
                            this,
                            foundDataFinished,
                            metaFinished,
                            productCallback
                        )
                    )
                } else {
                    // Example: with nothing to load on either side, this branch sets
                    // foundDataFinished while metaFinished is still false, so completion happens
                    // in the template branch below.
                    foundDataFinished.element = true
                    if (metaFinished.element) {
                        productCallback.complete(true)
                    }
                }


                // Product tags that contain both "__tab" and ":" name tab templates, and only ids
                // missing from the local template store are fetched. getTags() must be non-null
                // here.
                val tabsToLoad = arrayListOf<String>()
                for (tag in p.getTags()!!) {
                    if (tag.contains("__tab") && tag.contains(":")) {
                        // Example: "size__tab:abc" yields "abc", and "x__tab:a:b" yields "a",
                        // because only the second part after splitting on ":" is used.
                        val tabId = tag.split(":")[1]
                        if (RealmDao.getTemplate(tabId) == null) {
                            tabsToLoad.add(tabId)
                        }
                    }
                }

                if (!tabsToLoad.isEmpty()) {
                    // One counter, starting at the number of templates to fetch, is shared by
                    // every ProductDetailCallback, together with both flags and productCallback,
                    // so all the parallel responses work on the same state.
                    val counter = Ref.ObjectRef<AtomicInteger>().apply { element = AtomicInteger(tabsToLoad.size) }
                    for (wTemplateId in tabsToLoad) {
                        val wTemplateCallback = ProductDetailCallback(
                            this,
                            counter,
                            metaFinished,
                            foundDataFinished,
                            productCallback
                        )
                        // Each template id gets its own graph query, built with the common query
                        // directives and sent through the application's graph client; its response
                        // goes to a GraphResponseHandler wrapping that id's callback.
                        val wTemplateQuery =
                            Storefront.query(
                                CommonUtils.getQueryDirectives(),
                                StringQueryDefinition(wTemplateId, 7)
                            )
                        val wTemplateTask = BelritoApplication
                            .instance.getGraphClient()
                            .queryGraph(wTemplateQuery)
                        val wTemplateResultCallback = GraphResponseHandler(wTemplateCallback, 1)
                        wTemplateTask.enqueue(wTemplateResultCallback)
                    }
                } else {
                    // No template is missing, so the template side is marked done. The tabs
                    // complete here only if the page side has already finished; otherwise
                    // completion is left to the callbacks that hold the flags.
                    metaFinished.element = true
                    if (foundDataFinished.element) {
                        productCallback.complete(true)
                    }
                }
            } else {
                showDescription(
                    p,
                    webView,
                    tabsContainer
                )
            }

            // The instalment base price is clamped: a null or non-positive price becomes 0.0, so
            // -5.0 gives 0.0 and 12.5 stays 12.5. VariantSelectEvent later replaces it with the
            // selected variant's price.
            val starts = if (p.getPrice() == null) 0.0 else if (p.getPrice()!! > 0.0) p.getPrice()!! else 0.0
            showInstalment(
                instalmentLayout,
                starts,
                p.getCurrencyCode(),
                instalmentTitle,
                instalmentImage
            )

            // getVariants() must be non-null here; the quick-add handler later takes the first
            // variant, so it also relies on the list having at least one entry.
            val variants: List<Variant> = p.getVariants()!!
            stockState = StockState()

            // This local function fills stockState before commonVariant copies its flag. It only
            // ever sets hasMessage to true and never back to false.
            fun checkVariantsStockAvailability() {
                for (variant in variants) {
                    if (!TextUtils.isEmpty(variant.getStockMessage())) {
                        stockState!!.hasMessage = true
                    }
                }
            }

            checkVariantsStockAvailability()

            // There are two quantity layouts and both get centered gravity. The one matching the
            // variant mode below is shown and supplies the quantity text and image views.
            val quantityContainer =
                findViewById<ViewGroup>(R.id.variant_quantity_layout)
            val quantityWithStockContainer =
                findViewById<ViewGroup>(R.id.no_variant_stock_layout)
            (quantityContainer.layoutParams as LinearLayout.LayoutParams)
                .gravity = Gravity.CENTER
            (quantityWithStockContainer.layoutParams as LinearLayout.LayoutParams)
                .gravity = Gravity.CENTER

            // Because && binds tighter than ||, this reads as "a single variant whose first
            // selected option has an empty value, or shouldHideVariants". Example: one variant
            // with options [""] takes the no-variant layout, while two variants take it only when
            // shouldHideVariants returns true. The same test is repeated twice below and must stay
            // in step with this one.
            if (p.getVariants()!!.size == 1 && p.getVariants()!![0].getSelectedOptions() != null
                && p.getVariants()!![0].getSelectedOptions()!!.size > 0
                && TextUtils.isEmpty(p.getVariants()!![0].getSelectedOptions()!![0].getValue())
                || CommonUtils.shouldHideVariants(p)
            ) {
                quantityWithStockContainer.visibility = View.VISIBLE
                variantQuantityText =
                    quantityWithStockContainer.findViewById(R.id.variantQuantityTv)
                variantQuantityImage =
                    quantityWithStockContainer.findViewById(R.id.variantQuantityIv)
            } else {
                quantityContainer.visibility = View.VISIBLE
                variantQuantityText = quantityContainer.findViewById(R.id.variantQuantityTv)
                variantQuantityImage = quantityContainer.findViewById(R.id.variantQuantityIv)
            }

            // variantQuantityText is assigned in both branches above, so it is initialized before
            // this font call and before commonVariant receives it.
            FontHelper.applyFont(
                FontWeight.DEFAULT,
                this,
                variantQuantityText,
                this
            )

            if (!TextUtils.isEmpty(p.getName())) {
                productNameLabel.text = p.getName()
            }

            // A compare-at price turns the block into a sale view, with the original price struck
            // through and the current price in dark pink. Without one, the compare label is
            // removed and the current price is aligned to the start in the regular color.
            if (!TextUtils.isEmpty(p.getFormattedComparePrice())) {
                priceLabel.visibility = View.VISIBLE
                priceLabel.text = p.getFormattedComparePrice()
                priceLabel.paintFlags =
                    priceLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePriceLabel.setTextColor(resources.getColor(R.color.base_dark_pink))
            } else {
                priceLabel.visibility = View.GONE
                salePriceLabel.gravity = Gravity.START
                salePriceLabel.setTextColor(resources.getColor(R.color.color_69))
            }

            // The current price label is hidden only when the formatted price is empty.
            if (!TextUtils.isEmpty(p.getFormattedPrice())) {
                salePriceLabel.visibility = View.VISIBLE
                salePriceLabel.text = p.getFormattedPrice()
            } else {
                salePriceLabel.visibility = View.GONE
            }

            favoriteView!!.setFavorite(p.isFavorite())

            // A 10 dp gap between pages is set only when there is more than one image to swipe
            // through.
            if (p.getImages() != null && p.getImages()!!.size > 1) {
                imagePager.pageMargin = CommonUtils.dpToPx(this, 10)
            }

            val loginButtonDrawable =
                resources.getDrawable(R.drawable.login_button_bg)

            CommonUtils.tintDrawable(
                loginButtonDrawable,
                CommonUtils.getPrimaryColor()
            )

            val notifyMeDrawable =
                resources.getDrawable(R.drawable.notify_me_button_bg)

            CommonUtils.tintDrawable(
                notifyMeDrawable,
                CommonUtils.getSecondaryColor()
            )
            // CommonVariant takes the activity context and the product. All of its view and
            // drawable fields are assigned before initSelection or setupDefaultSelector is called
            // below.
            commonVariant = CommonVariant(
                getActivityContext(),
                p
            )
            commonVariant!!.addToCartButton = addToCartLabel
            commonVariant!!.salePriceView = salePriceLabel
            commonVariant!!.priceView = priceLabel

            // The add-to-cart background is tinted with the primary color and the notify-me
            // background with the secondary color before both are handed to commonVariant.
            val addToCartBg =
                resources.getDrawable(R.drawable.login_button_bg)
            CommonUtils.tintDrawable(
                addToCartBg,
                CommonUtils.getPrimaryColor()
            )

            val notifyMeDrawableBackground =
                resources.getDrawable(R.drawable.notify_me_button_bg)
            CommonUtils.tintDrawable(
                notifyMeDrawableBackground,
                CommonUtils.getSecondaryColor()
            )

            commonVariant!!.addToCartBackground = addToCartBg
            commonVariant!!.notifyMeBackground = notifyMeDrawableBackground

            commonVariant!!.quantityTextView = variantQuantityText
            commonVariant!!.quantityImageView = variantQuantityImage
            commonVariant!!.vendorTextView = vendorLabel
            // Copied after checkVariantsStockAvailability has run, because this reads the flag's
            // value at this moment.
            commonVariant!!.hasStockMessage =
                stockState!!.hasMessage

            // Points commonVariant at the same quantity layout that was made visible above, using
            // the identical condition.
            if (p.getVariants()!!.size == 1 && p.getVariants()!![0].getSelectedOptions() != null
                && p.getVariants()!![0].getSelectedOptions()!!.size > 0
                && TextUtils.isEmpty(p.getVariants()!![0].getSelectedOptions()!![0].getValue())
                || CommonUtils.shouldHideVariants(p)
            ) {
                commonVariant!!.quantityLayout = findViewById(R.id.no_variant_stock_layout)
            } else {
                commonVariant!!.quantityLayout = findViewById(R.id.variant_quantity_layout)
            }

            val variantHelper =
                commonVariant!!
            val rootVariantLayout =
                variantLayout

            // The selector type in the theme config must be non-null. BLOCK builds the block-style
            // selector here, and any other value uses CommonVariant's default selector inside
            // variantLayout.
            val selector =
                RealmDao.getThemeConfig(Realm.getDefaultInstance()).getVariantSelectorType()!!

            if (selector == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
                variantHelper.selectorType = "type1"

                // A vertical, centered container holds a divider followed by one row per variant
                // type; the container is attached to variantLayout before its children are added.
                val ll = LinearLayout(variantHelper.context)
                ll.orientation = LinearLayout.VERTICAL
                ll.gravity = Gravity.CENTER

                val divider =
                    LayoutInflater.from(variantHelper.context)
                        .inflate(
                            BaseR.layout.layout_divider,
                            ll,
                            false
                        )

                rootVariantLayout.addView(ll)
                ll.addView(divider)

                val divMLP = divider.layoutParams as ViewGroup.MarginLayoutParams
                // Leaves 10 dp of space below the divider, before the first option row.
                divMLP.bottomMargin = CommonUtils.dpToPx(variantHelper.context, 10)

                // Each variant type gets a row with its name in the light font and a horizontal
                // RecyclerView for its values. The row is not added here: VariantOptionsRunnable
                // receives the list, the helper, the option, the container and the row, and runs
                // 200 ms later on the main looper.
                for (option in variantHelper.product.getVariantTypes()!!) {
                    val inflatedView =
                        LayoutInflater
                            .from(variantHelper.context)
                            .inflate(
                                BaseR.layout.item_variant_type_1,
                                ll, false
                            )
                    val optionLayout = inflatedView as LinearLayout
                    val variantTypeTxLabel = optionLayout.findViewById<BelritoTextView>(BaseR.id.variantTypeTv)
                    variantTypeTxLabel.setFont(
                        variantHelper.context,
                        CommonUtils.getTypeface(
                            variantHelper.context,
                            FontWeight.LIGHT.toString()
                        )
                    )
                    variantTypeTxLabel.text =
                        option!!.getName()
                    val variantsView = optionLayout.findViewById<RecyclerView>(BaseR.id.variantInfoRv)
                    variantsView.layoutManager = LinearLayoutManager(
                        variantHelper.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    Handler(Looper.getMainLooper()).postDelayed(VariantOptionsRunnable(
                        variantsView,
                        variantHelper,
                        option,
                        ll,
                        optionLayout
                    ), 200)
                }

                // initSelection runs at once, before the delayed option runnables have run.
                variantHelper.initSelection()
            } else {
                variantHelper.setupDefaultSelector(rootVariantLayout)
            }

            plusButton.setOnClickListener(PlusClickListener(this))

            minusButton.setOnClickListener(MinusClickListener(this))

            // Uses the same single-empty-variant or hidden-variant test as above; in that case the
            // variant area and the size chart are hidden together.
            if (p.getVariants()!!.size == 1 && p.getVariants()!![0].getSelectedOptions() != null
                && p.getVariants()!![0].getSelectedOptions()!!.size > 0
                && TextUtils.isEmpty(p.getVariants()!![0].getSelectedOptions()!![0].getValue())
                || CommonUtils.shouldHideVariants(p)
            ) {
                variantLayout.visibility = View.GONE
                findViewById<View>(R.id.sizeChartLy).visibility = View.GONE
            } else {
                variantLayout.visibility = View.VISIBLE
                val sizeChartLayout = findViewById<ViewGroup>(R.id.sizeChartLy)
                // A size chart is considered only while the "sizechart" integration is active;
                // otherwise its layout is hidden.
                if (IntegrationManager.isActive("sizechart")) {
                    val sizeChartProduct = product
                    var sizeChart: SizeChart? = null
                    // The chart lookup is skipped when the product has exactly one variant whose
                    // first selected option value is empty; sizeChart then stays null and the
                    // layout is hidden below.
                    if (!(sizeChartProduct != null && sizeChartProduct.getVariants() != null
                                && sizeChartProduct.getVariants()!!.size == 1
                                && sizeChartProduct.getVariants()!![0].getSelectedOptions() != null
                                && sizeChartProduct.getVariants()!![0].getSelectedOptions()!!.size > 0
                                && TextUtils.isEmpty(
                            sizeChartProduct.getVariants()!![0].getSelectedOptions()!![0].getValue()
                        ))
                    ) {
                        // The charts are read from a JSON setting of the integration; an empty
                        // string means there are no charts.
                        val sizes = IntegrationManager.getJsonSetting(
                            "sizechart",
                            "sizeCharts"
                        )
                        if (!TextUtils.isEmpty(sizes)) {
                            var sizeChartList: ArrayList<SizeChart>? = null
                            try {
                                val listStringType =
                                    object :
                                        TypeToken<ArrayList<SizeChart>>() {}.type
                                // Gson is built with a Joda DateTime converter so that date fields
                                // in the charts can be parsed. A parse failure leaves
                                // sizeChartList null, so no chart is chosen.
                                val gson =
                                    GsonBuilder().registerTypeAdapter(
                                        Converters.DATE_TIME_TYPE,
                                        DateTimeConverter()
                                    ).create()
                                sizeChartList =
                                    gson.fromJson<ArrayList<SizeChart>>(
                                        sizes,
                                        listStringType
                                    )
                            } catch (e: Exception) {
                            }
                            // In the remote sizing mode checked by IntegrationManager, the first
                            // chart is used as it is. Otherwise the first chart whose match type
                            // and values fit the product wins, and later matches are ignored.
                            if (sizeChartList != null && sizeChartList.size != 0) {
                                if (IntegrationManager.isKiwiSizingActive()) {
                                    sizeChart =
                                        sizeChartList[0]
                                } else {
                                    for (chart in sizeChartList) {
                                        if (IntegrationManager.matchesProduct(
                                                sizeChartProduct,
                                                null,
                                                chart.getMatchType(),
                                                chart.getMatchValues()
                                            )
                                        ) {
                                            sizeChart = chart
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (sizeChart != null) {
                        // In the remote sizing mode, the chart URL is rebuilt from the shop
                        // domain, the product's collections, tags, numeric id, vendor and type,
                        // plus a fixed source value. The page is fetched over HTTPS with Volley,
                        // and both success and error go to a SizeChartResponseHandler built for
                        // this layout and chart.
                        if (IntegrationManager.isKiwiSizingActive()) {
                            val shop = RealmDao.getShopConfig(Realm.getDefaultInstance()).getShopDomain()
                            val uriBuilder =
                                Uri
                                    .Builder()
                                    .scheme("https")
                                    .authority("app.kiwisizing.com")
                                    .appendPath("size")
                                    .appendQueryParameter("shop", shop)
                            val collections = p.getCollections()
                            uriBuilder.appendQueryParameter(
                                "collections", joinValues(collections)
                            )
                            val tags = p.getTags()
                            uriBuilder.appendQueryParameter(
                                "tags",
                                joinValues(tags)
                            )
                            // Only the numeric part of the product id, taken through
                            // CommonUtils.getNumericId, is sent as the product parameter.
                            uriBuilder.appendQueryParameter(
                                "product",
                                CommonUtils
                                    .getNumericId(ID(p.getId()))
                                    .toString()
                            )
                            uriBuilder.appendQueryParameter(
                                "vendor",
                                p.getVendor()
                            )
                            uriBuilder.appendQueryParameter(
                                "type",
                                p.getProductType()
                            )
                            uriBuilder.appendQueryParameter(
                                "source",
                                "storeapp"
                            )
                            val uri = uriBuilder.build().toString()
                            sizeChart.setUrl(uri)

                            val responseHandler = SizeChartResponseHandler(
                                this, sizeChartLayout,
                                sizeChart
                            )
                            val stringRequest: Request<String> = StringRequest(
                                Request.Method.GET,
                                sizeChart.getUrl(),
                                ImageRequestListener(responseHandler),
                                SizeChartErrorListener(responseHandler)
                            )
                            // Volley retry policy: a 30 s initial timeout and one retry; the
                            // backoff multiplier of 1.0 adds 30 s × 1.0, so the retry waits up to
                            // 60 s.
                            stringRequest.setRetryPolicy(DefaultRetryPolicy(30000, 1, 1.0f))
                            // The request queue is created on first use and then reused for later
                            // requests.
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(getActivityContext())
                            }
                            val queue: RequestQueue? = requestQueue
                            if (queue != null) {
                                queue.add(stringRequest)
                            }
                        } else {
                            // Outside the remote sizing mode, the matched chart is shown directly
                            // from its stored data.
                            sizeChartSetup(sizeChartLayout, sizeChart)
                        }
                    } else {
                        // With no chart, the layout is hidden and any earlier click listener is
                        // removed.
                        sizeChartLayout.visibility = View.GONE
                        sizeChartLayout.setOnClickListener(null)
                    }
                } else {
                    sizeChartLayout.visibility = View.GONE
                }
            }
            // The animation is loaded from addtocart.json only when the layout has the view;
            // AddToCartAnimationListener receives the add-to-cart label and the animation view and
            // is registered as the animator listener.
            val addToCartButton = addToCartLabel
            val animationView = addToCartAnimation
            if (animationView != null) {
                animationView.setAnimation("addtocart.json")
                val displayController =
                    AddToCartAnimationListener(
                        addToCartButton,
                        animationView
                    )
                animationView.addAnimatorListener(displayController)
            }

            addToCartLabel.setOnClickListener(ActionClickListener(this, 0))
        }

        // Reached only with a non-null product, because the missing-product case returned earlier;
        // SummaryLayoutListener is called on every global layout pass of the summary block.
        summaryLayout.viewTreeObserver.addOnGlobalLayoutListener(SummaryLayoutListener(this))
        customizeLayout = findViewById(R.id.customizeLy)
        customizeLabel = findViewById(R.id.customizeTv)
        customizeIcon = findViewById(R.id.customizeIv)

        customizeLabel.setFont(
            this,
            CommonUtils.getTypeface(
                this,
                FontWeight.MEDIUM.toString()
            )
        )
        customizeLabel.setSpacing(0.075f)

        // The label and the icon use the primary color; SRC_IN keeps the icon's shape and replaces
        // its colors.
        customizeLabel.setTextColor(CommonUtils.getPrimaryColor())
        customizeIcon.setColorFilter(
            CommonUtils.getPrimaryColor(),
            PorterDuff.Mode.SRC_IN
        )
        // The customize button is wired only when the integration is active, the tags text
        // contains the product tag but not the design tag, and the product is for sale. In that
        // case the "hideAddToCart" setting, if it is exactly the string "true", hides the
        // add-to-cart area, and a tap opens CustomizeClickListener with the numeric product id.
        // Every other path hides the customize button and shows add-to-cart. The tag tests are
        // substring checks on the tags text.
        if (IntegrationManager.isZakekeActive()) {
            if (product!!.getTagsText()!!.contains("zakeke-product-tag")
                && !product!!.getTagsText()!!.contains("zakeke-design-tag")
            ) {
                if (product!!.isAvailableForSale()) {
                    if ("true"
                        == IntegrationManager.getSetting(
                            "zakeke",
                            "hideAddToCart"
                        )
                    ) {
                        addToCartRoot.visibility = View.GONE
                    }
                    val id = CommonUtils.getNumericId(ID(product!!.getId())).toString()
                    customizeLayout.setOnClickListener(CustomizeClickListener(this, id))
                } else {
                    customizeLayout.visibility = View.GONE
                    addToCartRoot.visibility = View.VISIBLE
                }
            } else {
                customizeLayout.visibility = View.GONE
                addToCartRoot.visibility = View.VISIBLE
            }
        } else {
            customizeLayout.visibility = View.GONE
            addToCartRoot.visibility = View.VISIBLE
        }

        // Recommendations are requested only when the theme enables them and the product has an
        // id; otherwise the whole recommended section is hidden. RecommendationsResultHandler
        // receives this activity to fill the row from the response.
        if (RealmDao.getThemeConfig(Realm.getDefaultInstance())
                .isRecommendationsEnabled()
        ) {
            val p = product
            if (p != null && p.getId() != null) {
                val productId = ID(p.getId())
                val callback = RecommendationsResultHandler(
                    this
                )
                val productRecommendationsQuery =
                    Storefront.query(
                        CommonUtils.getQueryDirectives(),
                        ProductQueryDefinition(productId, 2)
                    )
                val productRecommendationsCall =
                    BelritoApplication.instance
                        .getGraphClient().queryGraph(productRecommendationsQuery)
                val productRecommendationsCallback =
                    GraphResponseHandler(
                        productRecommendationsQuery,
                        callback
                    )
                productRecommendationsCall.enqueue(productRecommendationsCallback)
            } else {
                findViewById<View>(R.id.recommendedLy).visibility =
                    View.GONE
            }
        } else {
            findViewById<View>(R.id.recommendedLy).visibility = View.GONE
        }

        // The recently viewed row needs the feature enabled and a non-empty application list. The
        // list is copied, so removing the current product does not change the application's own
        // list.
        if (RealmDao.getAppConfig(Realm.getDefaultInstance()).isRecentlyViewedEnabled()) {

            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recyclerView =
                    findViewById<RecyclerView>(R.id.recentlyViewedRecycler)
                recyclerView.layoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL,
                    false
                )

                val recyclerTitle =
                    findViewById<BelritoTextView>(R.id.recentlyViewedRecyclerTitle)
                FontHelper.applyFont(
                    FontWeight.MEDIUM,
                    this,
                    recyclerTitle,
                    this
                )
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE

                findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE

                val recentlyViewedProductsCopy = ArrayList(BelritoApplication.instance.getRecentlyViewedProducts())

                // The current product is dropped from the copy, matched with equals.
                recentlyViewedProductsCopy.remove(product)

                // When the current product was the only entry, the title is hidden, but the
                // section and the recycler stay visible with an empty adapter.
                if (recentlyViewedProductsCopy.size > 0) {
                    recyclerTitle.visibility = View.VISIBLE
                } else {
                    recyclerTitle.visibility = View.GONE
                }

                // The row is capped at 20 entries, so with 25 products the first 20 are kept. The
                // subList is copied into a new ArrayList, so the adapter does not hold a view into
                // the larger list.
                val finalRelatedProducts = if (recentlyViewedProductsCopy.size > 20) {
                    ArrayList(recentlyViewedProductsCopy.subList(0, 20))
                } else {
                    recentlyViewedProductsCopy
                }
                val recommendedProductsAdapter = RecommendedProductsAdapter(
                    this,
                    finalRelatedProducts
                )
                recyclerView.adapter = recommendedProductsAdapter
            } else {
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        // Move the product to the end of the viewed products list
        val application = BelritoApplication.instance
        val viewedProduct = product
        if (viewedProduct != null) {
            // A null list is left untouched, and if any step throws, the list is replaced by a new
            // one holding only this product. Example: [A, B, C] becomes [A, C, B] when B is
            // viewed.
            try {
                val viewedProducts = application.viewedProducts
                if (viewedProducts != null) {
                    if (viewedProducts.contains(
                            viewedProduct
                        )
                    ) {
                        application.viewedProducts.remove(viewedProduct)
                    }
                    application.viewedProducts.add(viewedProduct)
                }
            } catch (e: java.lang.Exception) {
                application.viewedProducts =
                    ArrayList<Product>()
                application.viewedProducts.add(viewedProduct)
            }
        }

        // With the "animation" extra, the product image is loaded into an overlay without disk
        // caching and the pager is dimmed to 10% opacity; DetailUiRunnable then runs 800 ms later
        // on the activity's handler. Without the extra, the overlay is hidden at once.
        if (intent.getBooleanExtra("animation", false)) {
            val imageRequest = ImageLoader.with(this).load(product!!.getImageUrl())
            imageRequest.diskCacheStrategy = DiskCacheStrategy.NONE
            imageRequest.applyOption(ImageOption.DEFAULT_OPTION)
            imageRequest.into(animationImageView)
            imagePager.alpha = 0.1f
            getHandler().postDelayed(
                DetailUiRunnable(
                    this
                ), 800
            )
        } else {
            animationImageView.visibility = View.GONE
        }

        // The launcher is registered during onCreate, before the activity is started, as the
        // Activity Result API requires; results that come back through it are ignored.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        }
    }

    /**
     * The WebView is destroyed and its reference dropped before super.onDestroy, and favoriteView
     * is cleared as well.
     */
    override fun onDestroy() {
        val currentWebView = webView
        if (currentWebView != null) {
            currentWebView.destroy()
            webView = null
        }
        if (favoriteView != null) {
            favoriteView = null
        }
        super.onDestroy()
    }

    /**
     * Moves the image pager to the first media item whose id equals the event's media id, with a
     * smooth scroll. Example: media ids [a, b, c] and event id c select page 2. An empty id, a
     * null adapter or no match leaves the pager where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MediaSelectedEvent) {
        if (!TextUtils.isEmpty(event.mediaId)) {
            val adapter = imagePagerAdapter
            if (adapter != null) {
                val mediaList = adapter.mediaList
                for (media in mediaList) {
                    if (event.mediaId == media.getMediaId()) {
                        val position = mediaList.indexOf(media)
                        imagePager.setCurrentItem(position, true)
                        break
                    }
                }
            }
        }
    }

    /**
     * The WebView is paused before super.onPause, and onResume resumes it only after
     * super.onResume.
     */
    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }


    /**
     * Every resume reports the product view again: the screen name, the product name in the
     * tracking info, a content-view event through facebookLogger, the event tracker and product
     * analytics, the last three each behind their own flag. Nothing is reported when no product is
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()

        val viewedProduct = product
        if (viewedProduct != null) {
            // The screen name is the PRODUCT_DETAIL type's string, a slash and the product name.
            TrackingManager.getInstance().trackScreen(
                this,
                TrackingManager.ScreenType.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getName()
            )

            val tracking = TrackingManager.getInstance()
            val productName = viewedProduct.getName()
            val trackingInfo = tracking.trackingInfo
            trackingInfo.setProductName(productName)
            tracking.updateTrackingInfo(trackingInfo)

            val facebookTracking = TrackingManager.getInstance()
            val contentId = CommonUtils.getNumericId(ID(viewedProduct.getId())).toString()
            val contentCurrency = viewedProduct.getCurrencyCode()
            val productPrice = viewedProduct.getPrice()
            if (facebookTracking.facebookEnabled) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                bundle.putString("fb_currency", contentCurrency)
                // A missing price is logged as 0.0 for the event's value to sum.
                val valueToSum = productPrice ?: 0.0
                facebookTracking.facebookLogger.logger.logEvent("fb_mobile_content_view", valueToSum, bundle)
            }

            if (IntegrationManager.isEventTrackingActive()) {
                // If creating or filling the event throws, track becomes null, and that null is
                // still encoded and passed to send.
                var track: JSONObject?
                try {
                    track = EventTracker.createEvent(
                        "Product Viewed"
                    )
                    track.put("properties", EventTracker.toJson(ProductProperties(viewedProduct)))

                    track.put(
                        "customer_properties",
                        EventTracker.toJson(CustomerProperties())
                    )
                } catch (e: Exception) {
                    track = null
                }
                EventTracker.send(
                    EventTracker.encode(track)
                )
            }

            if (IntegrationManager.isProductAnalyticsActive()) {
                // The product counts as discounted when its compare-at price is present and not
                // zero. Example: compare-at 50 and price 40 send price 50 and discountedPrice 40,
                // while no compare-at and price 40 send price 40 and discountedPrice null. In the
                // non-discounted case getPrice() must be non-null.
                val isDiscounted =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice()!!.toDouble() != 0.0
                val analytics = AnalyticsProvider.getClient()
                val entityId = "" + CommonUtils.getNumericId(ID(viewedProduct.getId()))
                val price: Double =
                    if (isDiscounted) viewedProduct.getCompareAtPrice()!!.toDouble() else viewedProduct.getPrice()!!
                val discountedPrice: Double? = if (isDiscounted) viewedProduct.getPrice() else null
                val currency = viewedProduct.getCurrencyCode()
                val eventData = HashMap<String, Any?>()
                // Fields that have no value here (variant, supplierId and path) are sent as
                // explicit nulls.
                eventData["entity"] = "products"
                eventData["id"] = entityId
                eventData["variant"] = null
                eventData["price"] = price
                eventData["discountedPrice"] = discountedPrice
                eventData["currency"] = currency
                eventData["supplierId"] = null
                eventData["path"] = null
                (analytics.channel as EventChannel).send("productDetail", eventData)
            }
        }
    }

    /**
     * Subscribed without a thread mode, so EventBus delivers it on the posting thread. It clears
     * the selection and shows the customize button again when the customization tag and
     * availability rules from onCreate hold.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent) {
        selectedVariant = null

        if (IntegrationManager.isZakekeActive()
            && product!!.getTagsText()!!.contains("zakeke-product-tag")
            && !product!!.getTagsText()!!.contains("zakeke-design-tag")
        ) {
            if (product!!.isAvailableForSale()) {
                customizeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the selected variant and refreshes the instalment info with its price and currency.
     * It then hides the customize button for an unavailable variant, or shows it again under the
     * same tag and availability rules as onCreate. The event's variant must be non-null.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        selectedVariant = event.variant

        showInstalment(
            instalmentLayout,
            selectedVariant!!.getPrice(),
            selectedVariant!!.getCurrencyCode(),
            instalmentTitle,
            instalmentImage
        )


        if (!selectedVariant!!.isAvailable()) {
            customizeLayout.visibility = View.GONE
        } else {
            if (IntegrationManager.isZakekeActive()
                && product!!.getTagsText()!!.contains("zakeke-product-tag")
                && !product!!.getTagsText()!!.contains("zakeke-design-tag")
            ) {
                if (product!!.isAvailableForSale()) {
                    customizeLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Quick add puts one unit of the product's first variant into the cart, and CartUpdateCallback
     * receives the result. The event is ignored when no product is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuickAddEvent) {
        val currentProduct = product
        if (currentProduct != null) {
            val call = CartOperations.addToCart(
                1,
                BelritoApplication.instance,
                currentProduct.getVariants()!![0].getId()
            )
            call.then(CartUpdateCallback())
        }
    }

    /**
     * Opens the fullscreen video screen with the clicked media and its position through
     * activityLauncher, whose result callback does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoClickEvent) {
        val intent = Intent(getActivityContext(), VideoFullscreenActivity::class.java)
        intent.putExtra("media", event.media)
        intent.putExtra("media_position", event.position)
        activityLauncher.launch(intent)
    }
}
