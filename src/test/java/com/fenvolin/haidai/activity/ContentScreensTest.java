/*
 * Opens the app's search results, sale list, topic posts, purchase-request quoting and shop inner
 * search screens with the intents their navigation builds, and checks what they show from a
 * GatewayServer started on its default port before each test and stopped after. Screens load on
 * background work, so tests poll with waitFor, which advances the main looper and sleeps between
 * checks until a condition holds or 15 s pass. Screens that a screen starts are read from the
 * application's started-intent queue and then built by the test. Before every test the static
 * ClickThrottle.lastClickTime is reset, so a click from an earlier test cannot make the first
 * click here count as a repeat.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.NormalProductAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickThrottle;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;

/**
 * Product search results, the sale list, a topic's posts, quoting on a purchase request and the
 * shop's inner search, each opened with the intent the app's own navigation builds, against the
 * replacement gateway.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ContentScreensTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own gateway on the same
     * port.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        // The field is static (it is set with a null receiver), so it keeps the last click time
        // from the test before; zero puts the first click of this test far from any earlier one.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // Started after the throttle reset and SoLoader's test mode and before any screen is
        // built, so the first request a screen sends finds it up.
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each round moves the looper clock 100 ms so posted and delayed UI work runs, then sleeps 20
     * ms of real time for network threads to answer; the loop ends when done or after 15 s of real
     * time, and the final check re-evaluates, so a late success still passes and a timeout fails
     * with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter a = list.getAdapter();
        // A ListView with header or footer views hands out a HeaderViewListAdapter around the
        // screen's own adapter; unwrapping gives the adapter the tests cast, for example to
        // NormalProductAdapter, whose positions exclude headers.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Item names in list order, so the assertions check both which goods appear and their order.
     */
    private static List<String> names(List<ProductData> products) {
        List<String> names = new ArrayList<>();
        for (ProductData p : products) {
            names.add(p.itemName);
        }
        return names;
    }

    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A push with this content that the user opens: what the push screen opens for it. */
    private static Intent openedFromPush(String content) {
        // Sent as a broadcast limited to this package, with clicked set to true so the receiver
        // treats it as an opened push; the content JSON carries the info type and ids.
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("content", content).putExtra("clicked", true));
        // Delivers the broadcast; its receiver starts PushMessageHandleActivity, the first intent
        // popped below.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(com.fenvolin.haidai.push.PushMessageHandleActivity.class, nextStarted()).setup();
        // The second started intent is the screen the push handler chose for the content.
        return nextStarted();
    }

    /** A search link (as SearchQueryJumpEntity builds it) lists the gateway's goods whose names match. */
    @Test
    public void productSearchListsTheMatchingGoods() throws Exception {
        Intent intent = new Intent(app(), SearchQueryProductResultsActivity.class);
        // The query has spaces around it: the action bar shows it trimmed as "kitkat", and the
        // gateway's only match is the matcha KitKat pack.
        intent.putExtra("query", " kitkat ");
        intent.putExtra("dg_seachfrom", "");
        intent.putExtra("flag", "");
        intent.putExtra("reqID", "");
        SearchQueryProductResultsActivity results =
                Robolectric.buildActivity(SearchQueryProductResultsActivity.class, intent).setup().get();
        ListView list = (ListView) results.findViewById(R.id.product_grid);
        NormalProductAdapter goods = (NormalProductAdapter) wrapped(list);
        // Products arrive asynchronously after setup, so the list stays empty until the gateway
        // answers.
        waitFor(() -> goods.getProducts().size() > 0);
        assertEquals(Arrays.asList("Matcha KitKat 12 pack"), names(goods.getProducts()));
        assertEquals("kitkat", ((TextView) results.getSupportActionBar().getCustomView().findViewById(R.id.query_name)).getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        // With goods found, the list shows and the empty layout stays GONE, the reverse of the
        // no-match case below.
        assertEquals(android.view.View.GONE, results.findViewById(R.id.empty_layout).getVisibility());
    }

    /** The sale header's click opens the sale list, which shows the gateway's sale goods. */
    @Test
    public void saleListShowsTheGatewaysSaleGoods() throws Exception {
        Intent intent = new Intent(app(), SaleListActivity.class);
        intent.setAction(Intent.CATEGORY_DEFAULT);
        SaleListActivity sale = Robolectric.buildActivity(SaleListActivity.class, intent).setup().get();
        NormalProductAdapter goods = (NormalProductAdapter) wrapped((ListView) sale.findViewById(R.id.list_view_12));
        waitFor(() -> goods.getProducts().size() > 0);
        // The two sale goods come in the gateway's order; the loading layout is hidden once they
        // are in.
        assertEquals(Arrays.asList("Snail Repair Cream", "Cushion Foundation"), names(goods.getProducts()));
        assertEquals(android.view.View.GONE, sale.findViewById(R.id.loading_info_layout).getVisibility());
    }

    /** A topic link opens the topic's post screen: its header and the posts under that topic. */
    @Test
    public void topicScreenListsItsPosts() throws Exception {
        Intent intent = new Intent(app(), DynamicTopicDetailActivity.class);
        // Topic 601 has one post on the gateway; the push test below opens it by the same id.
        intent.putExtra("topic_id", "601");
        intent.putExtra("topic_name", "");
        intent.putExtra("reqID", "");
        DynamicTopicDetailActivity topic = Robolectric.buildActivity(DynamicTopicDetailActivity.class, intent).setup().get();
        ListView list = (ListView) topic.findViewById(R.id.comment_listview);
        ListAdapter posts = wrapped(list);
        waitFor(() -> posts.getCount() > 0);
        assertEquals(1, posts.getCount());
        // Items of the unwrapped adapter are DynamicData, and dynamicContent holds the post text.
        assertEquals("New matcha flavours in Ginza today",
                ((DynamicData) posts.getItem(0)).dynamicContent);
        assertEquals(android.view.View.VISIBLE, topic.findViewById(R.id.tag_info).getVisibility());
    }

    /** A push of type 524 (a topic's detail, its post list) the user opens: the push screen opens the topic's posts. */
    @Test
    public void aTopicPushOpensTheTopicsPosts() throws Exception {
        Intent open = openedFromPush("{\"info\":{\"type\":524,\"ids\":\"601\"}}");
        assertEquals(DynamicTopicDetailActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the push handler started, so the topic id reaches the screen from
        // the push's ids field.
        ListAdapter posts = wrapped((ListView) Robolectric.buildActivity(DynamicTopicDetailActivity.class, open).setup().get()
                .findViewById(R.id.comment_listview));
        waitFor(() -> posts.getCount() > 0);
        assertEquals("New matcha flavours in Ginza today", ((DynamicData) posts.getItem(0)).dynamicContent);
    }

    /** A push of type 525 (the topic list) the user opens: the push screen opens the topic grid with the gateway's topics. */
    @Test
    public void aTopicListPushOpensTheTopicGrid() throws Exception {
        Intent open = openedFromPush("{\"info\":{\"type\":525}}");
        assertEquals(DynamicTopicGridActivity.class.getName(), open.getComponent().getClassName());
        DynamicTopicGridActivity grid = Robolectric.buildActivity(DynamicTopicGridActivity.class, open).setup().get();
        // The grid's adapter holds the gateway's two topics once they have loaded; the wait itself
        // is the check.
        waitFor(() -> grid.topicTagAdapter.getItemCount() == 2);
    }

    /** A daigou seller quotes a price on purchase request 802 (no quotes yet) from its detail page; the request then lists the quote. */
    @Test
    public void sellerQuotesOnAPurchaseRequestAndTheRequestShowsIt() throws Exception {
        JSONObject u = GatewayState.running().user("user_id", "2001");
        String info = "{\"userID\":\"2001\",\"name\":\"" + u.getString("name") + "\",\"kduss\":\"" + u.getString("kduss")
                + "\",\"phone\":\"" + u.getString("phone") + "\",\"passUpdated\":1}";
        FenvolinUserInfo user = FenvolinUserInfo.parse(info, true);
        // the login stores the seller's shop as the gateway's shop detail gives it
        user.shopBean = JSON.parseObject(GatewayState.running().shop("2001").toJSONString(), ShopDetailData.class);
        // Stores the user, then the login id and kduss, then calls onLogin, so screens built after
        // this see a logged-in seller with a shop.
        AuthorityUtils.saveUserInfo(app(), user);
        AuthorityUtils.saveLoginInfo("2001", u.getString("kduss"));
        AuthorityUtils.onLogin(app(), null);

        Intent open = new Intent(app(), QiugouDetailActivity.class);
        open.putExtra("qiugou_id", "802");
        QiugouDetailActivity detail = Robolectric.buildActivity(QiugouDetailActivity.class, open).setup().get();
        // qiugouBean is set once request 802 has loaded from the gateway; the quote button's
        // visibility is checked only after that.
        waitFor(() -> detail.qiugouBean != null);
        android.view.View quoteButton = detail.findViewById(R.id.tv_actionbar_right);
        assertEquals(android.view.View.VISIBLE, quoteButton.getVisibility());
        quoteButton.performClick();
        // The quote button opens a dialog, and its publish entry starts the price screen, which is
        // read from the queue next.
        ShadowDialog.getLatestDialog().findViewById(R.id.qiugou_to_shop_dialog_publish).performClick();
        Intent priceIntent = nextStarted();
        assertEquals(QiugouPricePublishActivity.class.getName(), priceIntent.getComponent().getClassName());

        QiugouPricePublishActivity price = Robolectric.buildActivity(QiugouPricePublishActivity.class, priceIntent).setup().get();
        ((EditText) price.findViewById(R.id.pricing_price_input)).setText("150");
        ((EditText) price.findViewById(R.id.text_desc_input)).setText("Two bottles on Monday");
        // The submit is the action bar's right button; the wait below ends when the screen
        // finishes after sending.
        price.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(price::isFinishing);

        // Finishing the price screen starts the request detail again; a fresh activity built from
        // that intent reloads and shows the new quote as its only item.
        Intent back = nextStarted();
        assertEquals(QiugouDetailActivity.class.getName(), back.getComponent().getClassName());
        QiugouDetailActivity again = Robolectric.buildActivity(QiugouDetailActivity.class, back).setup().get();
        waitFor(() -> again.adapter.getCount() == 1);
        QiugouBaojiaBean shown = (QiugouBaojiaBean) again.adapter.getItem(0);
        // quotePrice holds the price as the string that was typed, "150".
        assertEquals("150", shown.quotePrice);
        assertEquals("Two bottles on Monday", shown.description);
    }

    /** The shop page's search opens the inner search; a typed keyword finds the shop's own goods. */
    @Test
    public void shopInnerSearchFindsTheShopsGoods() throws Exception {
        Intent intent = new Intent(app(), ShopInnerSearchActivity.class);
        // sellerID scopes the search to shop 2001 and is passed on to the results screen, as
        // checked below.
        intent.putExtra("sellerID", "2001");
        ShopInnerSearchActivity search = Robolectric.buildActivity(ShopInnerSearchActivity.class, intent).setup().get();
        android.view.View bar = search.getSupportActionBar().getCustomView();
        ((EditText) bar.findViewById(R.id.edit_keyword)).setText("matcha");
        // The bar's action button starts a separate results screen with the keyword instead of
        // searching in place.
        bar.findViewById(R.id.tv_action_button).performClick();
        Intent resultsIntent = nextStarted();
        assertEquals(ShopInnerSearchQueryProductResultsActivity.class.getName(), resultsIntent.getComponent().getClassName());
        assertEquals("2001", resultsIntent.getStringExtra("sellerID"));

        ShopInnerSearchQueryProductResultsActivity results =
                Robolectric.buildActivity(ShopInnerSearchQueryProductResultsActivity.class, resultsIntent).setup().get();
        NormalProductAdapter goods = (NormalProductAdapter) wrapped((ListView) results.findViewById(R.id.products_grid));
        waitFor(() -> goods.getProducts().size() > 0);
        // Only the shop's matching good appears; "matcha" matches the KitKat pack's name.
        assertEquals(Arrays.asList("Matcha KitKat 12 pack"), names(goods.getProducts()));
    }

    /**
     * Back in the inner search with "matcha" (the results page's search bar), a suggestion's arrow
     * puts the suggestion into the input, as on the main search screen.
     */
    @Test
    public void shopInnerSearchArrowFillsTheInput() throws Exception {
        Intent intent = new Intent(app(), ShopInnerSearchActivity.class);
        // With a query extra, the screen loads suggestions for "matcha" at once, as it does when
        // returning from the results page.
        intent.putExtra("query", "matcha");
        intent.putExtra("sellerID", "2001");
        intent.putExtra("type", "product");
        ShopInnerSearchActivity search = Robolectric.buildActivity(ShopInnerSearchActivity.class, intent).setup().get();
        EditText input = (EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.edit_keyword);
        ListView list = (ListView) search.findViewById(R.id.products_grid);
        waitFor(() -> wrapped(list).getCount() > 0);
        // Positions on the outer adapter count headers, so getHeaderViewsCount is the first
        // suggestion row; its arrow copies that suggestion's text into the input.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.arrow).performClick();
        assertEquals("Matcha KitKat 12 pack", input.getText().toString());
    }

    /** No goods match: the no-match text replaces the list, with the link to the purchase-request square. */
    @Test
    public void aSearchWithoutMatchesShowsTheNoMatchText() throws Exception {
        Intent intent = new Intent(app(), SearchQueryProductResultsActivity.class);
        // "umbrella" matches no gateway good.
        intent.putExtra("query", "umbrella");
        intent.putExtra("dg_seachfrom", "");
        intent.putExtra("flag", "");
        SearchQueryProductResultsActivity results =
                Robolectric.buildActivity(SearchQueryProductResultsActivity.class, intent).setup().get();
        TextView message = (TextView) results.findViewById(R.id.loading_info).findViewById(R.id.error_msg);
        // Waits on the error text rather than the list, since an empty result gives the list no
        // items to wait for.
        waitFor(() -> "对不起，没有搜到相关商品".equals(message.getText().toString()));
        assertEquals(android.view.View.VISIBLE, results.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(android.view.View.GONE, results.findViewById(R.id.product_grid).getVisibility());
        assertEquals(android.view.View.VISIBLE, results.findViewById(R.id.back_top_container).getVisibility());
    }

    /**
     * A price quote without a description, or with a price of only a decimal point (out of range), is
     * refused on the screen: a toast, and the screen stays open.
     */
    @Test
    public void aQuoteWithoutDescriptionOrOfOnlyADecimalPointIsRefused() throws Exception {
        Intent intent = new Intent(app(), QiugouPricePublishActivity.class);
        // The "price" type selects the price form: the price container shows and the product
        // container is GONE, as asserted below.
        intent.putExtra("type", "price");
        intent.putExtra("purchase_id", "801");
        QiugouPricePublishActivity price = Robolectric.buildActivity(QiugouPricePublishActivity.class, intent).setup().get();
        ((EditText) price.findViewById(R.id.pricing_price_input)).setText("150");
        // A price without a description is stopped at the missing description with its toast, and
        // the screen stays open.
        price.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getTextOfLatestToast reads only the most recent toast, so each check sees the message
        // from the tap just made.
        assertEquals("报价描述不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(price.isFinishing());
        assertEquals(android.view.View.VISIBLE, price.findViewById(R.id.pricing_price_container).getVisibility());
        assertEquals(android.view.View.GONE, price.findViewById(R.id.pricing_product_container).getVisibility());

        ((EditText) price.findViewById(R.id.pricing_price_input)).setText(".");
        ((EditText) price.findViewById(R.id.text_desc_input)).setText("Two bottles on Monday");
        // a later tap, not a double one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The 2 s clock advance before this tap keeps ClickThrottle from dropping it as a repeat
        // of the first tap.
        price.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the description now filled, a price of only "." is refused with the range message
        // instead.
        assertEquals("报价取值范围为0.01-99999999999.99", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(price.isFinishing());
    }
}
