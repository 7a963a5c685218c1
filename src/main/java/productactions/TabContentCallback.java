/*
 * Builds the product detail screen's tab content in one WebView. The kind-1 instance acts as the
 * page loader's callback and passes the shared flags and the kind-0 instance on to
 * ServiceCompletionRunnable. The kind-0 instance renders in complete(). Fields a kind doesn't use
 * are null, so complete() works only on kind 0.
 */
package productactions;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrito.base.activity.BaseProductDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

import completion.ServiceCompletionRunnable;
import core.RealmDao;
import io.realm.Realm;
import kotlin.jvm.internal.Ref;
import models.Page;
import models.Product;
import models.Template;
import models.ThemeConfig;
import services.ResultCallback;
import support.CompletionListener;

/**
 * The product's tabs. Kind 0 (activity, product, webView, tabsLayout): complete(true) renders them
 * once pages and templates are both stored. Kind 1 (activity, pagesDone, templatesDone, tabs): the
 * answer of PageLoader.loadPages; whatever the outcome the page side is done, and the tabs render
 * if the template side is done too.
 */
public final class TabContentCallback implements CompletionListener, ResultCallback {
    public final int kind;
    public final BaseProductDetailActivity activity;
    public final Product product;
    public final WebView webView;
    public final LinearLayout tabsLayout;
    /**
     * These are shared flag objects rather than plain booleans, so the page and template sides see
     * each other's state; they are null on kind 0.
     */
    public final Ref.BooleanRef pagesDone;
    public final Ref.BooleanRef templatesDone;
    public final TabContentCallback tabs;

    public TabContentCallback(BaseProductDetailActivity activity, Product product, WebView webView, LinearLayout tabsLayout) {
        this.kind = 0;
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.tabsLayout = tabsLayout;
        this.pagesDone = null;
        this.templatesDone = null;
        this.tabs = null;
    }

    public TabContentCallback(BaseProductDetailActivity activity, Ref.BooleanRef pagesDone, Ref.BooleanRef templatesDone, TabContentCallback tabs) {
        this.kind = 1;
        this.activity = activity;
        this.product = null;
        this.webView = null;
        this.tabsLayout = null;
        this.pagesDone = pagesDone;
        this.templatesDone = templatesDone;
        this.tabs = tabs;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Each result gets a new counter starting at 1; success and results are not passed on, so
        // a failed load still marks the page side done.
        Ref.ObjectRef<AtomicInteger> calls = new Ref.ObjectRef<>();
        calls.element = new AtomicInteger(1);
        activity.runOnUiThread(new ServiceCompletionRunnable(calls, pagesDone, templatesDone, tabs));
    }

    @Override
    public void onSuccess(boolean success) {
        complete(success);
    }

    // The description, then the title and body of each tab that is stored (the pages of the tab
    // items, then the templates of the "__tab:" tags), in the one WebView.
    public void complete(boolean success) {
        StringBuilder html = new StringBuilder(product.description == null ? "" : product.description);
        // The theme config is read from Realm's default instance at render time; with no detail
        // config or tab items, only the description and tag templates appear.
        ThemeConfig.ProductDetailConfig config = RealmDao.getThemeConfig(Realm.getDefaultInstance()).getProductDetailConfig();
        if (config != null && config.getTabItems() != null) {
            for (ThemeConfig.TabItem item : config.getTabItems()) {
                String gid = null;
                if ("PAGEID".equals(item.getType())) {
                    gid = "gid://shopify/Page/" + item.getPageRef().getPageId();
                } else if ("PAGEREF_METAFIELD".equals(item.getType())) {
                    gid = activity.findMetafieldValue(product, item.getPageRef().getNamespace(), item.getPageRef().getKey());
                }
                // Empty gids and pages not yet stored are skipped, so a tab appears only once its
                // page is in Realm.
                Page page = TextUtils.isEmpty(gid) ? null : RealmDao.getPage(gid);
                if (page != null) {
                    // The title is HTML-escaped, but the body is appended as stored HTML.
                    html.append("<h3>").append(TextUtils.htmlEncode(page.title)).append("</h3>").append(page.body);
                }
            }
        }
        for (String tag : product.getTags()) {
            if (tag.contains("__tab") && tag.contains(":")) {
                // The text after the first colon is the template id, e.g. "__tab:size" gives
                // "size"; any further colon-separated parts are ignored.
                Template template = RealmDao.getTemplate(tag.split(":")[1]);
                if (template != null) {
                    html.append("<h3>").append(TextUtils.htmlEncode(template.title)).append("</h3>").append(template.body);
                }
            }
        }
        // Loads the assembled HTML as UTF-8 with no base URL, then attaches the WebView to the
        // tabs layout.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        tabsLayout.addView(webView);
    }
}
