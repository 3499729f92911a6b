/*
 * Tests the shop page, shop settings, purchase requests, orders and checkout under Robolectric by
 * building each screen from the intent the previous one started. setUp clears static state through
 * reflection, points the config center at port 18083 and the payment base URL at the payment host,
 * then starts the gateway. Tests that need config values or payments also start a media server on
 * 18083 or a PaymentHost, each stopped in a finally block. Some tests stop the gateway mid-test so
 * that a request fails. The login helper writes a seeded gateway user into the app's stored
 * session. shopSettings, openFrom and backTo replay the settings screen's start-for-result round
 * trips by hand.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickThrottle;
import com.fenvolin.haidai.webview.LocationJsBridge;
import com.fenvolin.haidai.webview.ShopLocationActivity;
import com.fenvolin.haidai.wxapi.WxPayEntryActivity;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.checkout.PaymentPresenter;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.tencent.mapsdk.tile.MapConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;
import localserver.payment.PaymentHost;

/**
 * The shop page, purchase requests and paying, reached as the app's own navigation opens them,
 * against the replacement gateway (and payment host).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShopAndPayTest {

    /**
     * Started last in setUp and stopped in tearDown. Stopping it twice, once in a test and once in
     * tearDown, is part of the failure tests.
     */
    private GatewayServer gateway;

    /** The host has no native library folder for Fresco's SoLoader (a device has): its test mode, before the app starts. */
    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        // a new process starts with no last click, no payment API, no gateway proxies (a test of the
        // gateway's own may have made them with its context) and the payment host its settings
        // name (the clock and the Application start over with each test, the statics do not)
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Field api = com.fenvolin.payment.api.PayApiProvider.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        // nor a config center with another test's values, and its host the one its settings name
        Field config = com.qualator.configcenter.ConfigCenter.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        // Port 18083 is where theMapEntryOpensTheShopsPlace and the order tests start their
        // MediaServer, so the config center's fetch reaches it.
        com.qualator.configcenter.ConfigCenter.setHost("http://127.0.0.1:18083");
        com.qualator.network.vap.core.GatewayTestSupport.clearProxies();
        com.fenvolin.payment.Constant.baseUrl = "http://127.0.0.1:" + PaymentHost.DEFAULT_PORT + "/";
        // Started after the statics are reset and the hosts are set, so nothing reaches a gateway
        // before they are in place.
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
     * Uses a 15 s real-time deadline instead of a round count. Each round advances the main looper
     * by 100 ms and then sleeps 20 ms so server threads can answer. The condition is checked
     * before each round and asserted once more after the loop.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs a seeded user in as the login request stores it. */
    private static void login(String userId) {
        // The user record comes from the running gateway, so the gateway must be up when this is
        // called.
        JSONObject u = GatewayState.running().user("user_id", userId);
        String seller = u.getString("seller_id");
        // The seller fields are appended only when the seeded user has a seller_id. For example,
        // login("2001") adds qualatorID and seller_id with that id, shop_name taken from the
        // user's name, and is_daigou_seller 1; a user without a seller_id gets only userID, name,
        // kduss, phone and passUpdated.
        String info = "{\"userID\":\"" + userId + "\",\"name\":\"" + u.getString("name") + "\",\"kduss\":\""
                + u.getString("kduss") + "\",\"phone\":\"" + u.getString("phone") + "\",\"passUpdated\":1"
                + (seller == null ? "" : ",\"qualatorID\":\"" + seller + "\",\"seller_id\":\"" + seller
                + "\",\"shop_name\":\"" + u.getString("name") + "\",\"is_daigou_seller\":1") + "}";
        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse(info, true));
        AuthorityUtils.saveLoginInfo(userId, u.getString("kduss"));
        // Runs after both saves, so the login hook sees the stored user and kduss.
        AuthorityUtils.onLogin(app(), null);
    }

    /** The shop page as the product page's shop button opens it. */
    private static ShopDetailActivity openShop(String sellerId) throws InterruptedException {
        Intent intent = new Intent(app(), ShopDetailActivity.class);
        intent.putExtra("start_area", "DETAIL");
        intent.putExtra("sellerID", sellerId);
        intent.putExtra("reqID", "");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // Returns only once the product list holds at least one product, so callers read a loaded
        // page.
        waitFor(() -> shop.productAdapter.getProductCount() > 0);
        return shop;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the count from the gateway's own shop record, not from the app; it is 0 before any
     * collect.
     */
    private static int collectedNum(String sellerId) {
        return GatewayState.running().shop(sellerId).getIntValue("collected_num");
    }

    @Test
    public void shopPageShowsTheShopAndItsGoodsFromTheGateway() throws Exception {
        ShopDetailActivity shop = openShop("2001");
        assertEquals("Tokyo Select", text(shop, R.id.shop_name));
        assertEquals("3", text(shop, R.id.product_count));
        assertEquals("169", text(shop, R.id.sales_count));
        assertEquals(3, shop.productAdapter.getProductCount());
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.f_shop_detail_loadingview).getVisibility());
        assertEquals(android.view.View.VISIBLE, shop.findViewById(R.id.bottom_buttons).getVisibility());
        // the shop's template fills the header's two-column entry with its goods
        ViewGroup template = (ViewGroup) shop.findViewById(R.id.shop_template_ll);
        waitFor(() -> template.getVisibility() == View.VISIBLE);
        // The template's second child is the two-column entry; two children means it was filled
        // with two goods.
        assertEquals(2, ((ViewGroup) template.getChildAt(1)).getChildCount());
    }

    @Test
    public void collectingTheShopChangesItOnTheGateway() throws Exception {
        login("1001");
        ShopDetailActivity shop = openShop("2001");
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));

        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        // The gateway count is awaited before the label is checked, so the label reflects the
        // answered request.
        waitFor(() -> collectedNum("2001") == 1);
        assertEquals("已收藏", text(shop, R.id.f_shop_detail_btn_collect));
        assertEquals("1", text(shop, R.id.collected_count));

        // the same button takes it back
        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        // A second click on the same button returns the count to 0 on the gateway.
        waitFor(() -> collectedNum("2001") == 0);
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));
    }

    /** 店铺动态's collect that fails (no gateway) shows the shop uncollected again, with its count as before. */
    @Test
    public void aFailedCollectFromTheShopsPostsLeavesItUncollected() throws Exception {
        login("1001");
        MyDynamicActivity posts = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent(app(), MyDynamicActivity.class).putExtra("sellerID", "2001")).setup().get();
        // shopDetail is set once the shop request answers; the collect view is meaningful only
        // after that.
        waitFor(() -> posts.shopDetail != null);
        assertEquals("收藏本店", text(posts, R.id.tv_collect));
        int count = posts.shopDetail.collectedNum;
        // Stopped after the page has loaded, so only the collect request fails.
        gateway.stop();
        posts.findViewById(R.id.fl_shop_info).performClick();
        waitFor(() -> "店铺收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏本店", text(posts, R.id.tv_collect));
        // Besides the label, the view must not stay in its selected state after the failure.
        assertFalse(posts.findViewById(R.id.tv_collect).isSelected());
        assertEquals(count, posts.shopDetail.collectedNum);
    }

    @Test
    public void collectingWithoutLoginOpensTheLoginAndLeavesTheGateway() throws Exception {
        ShopDetailActivity shop = openShop("2001");
        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainAccountLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is opened with message_from 301; without the extra, getIntExtra returns
        // 0 and the assertion fails.
        assertEquals(301, next.getIntExtra("message_from", 0));
        // One simulated second gives any stray collect request time to run before the gateway
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, collectedNum("2001"));
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));
    }

    @Test
    public void shopCategoriesOpenTheirGoods() throws Exception {
        ShopDetailActivity shop = openShop("2001");
        // 分类 drops the shop's categories (those of its goods)
        ((ViewGroup) shop.findViewById(R.id.bottom_buttons)).getChildAt(0).performClick();
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Tea", list.getAdapter().getItem(1));
        // Position 1 is "Tea"; the click starts the category search screen with that category.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopCategorySearchActivity.class.getName(), next.getComponent().getClassName());

        ShopCategorySearchActivity category = Robolectric.buildActivity(ShopCategorySearchActivity.class, next).setup().get();
        waitFor(() -> category.goodsListView.getVisibility() == View.VISIBLE);
        ListAdapter shown = category.goodsListView.getAdapter();
        // The list may be wrapped in a HeaderViewListAdapter when it has headers or footers, so it
        // is unwrapped to reach the ProductGridAdapter and its product count.
        ProductGridAdapter goods = (ProductGridAdapter) (shown instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
        assertEquals(1, goods.getProductCount());
        assertEquals("Uji Sencha 100g", ((ProductData) goods.getItem(0)).itemName);
        // the grid's cell shows the goods' sold count
        assertEquals("已售40件", text(goods.getView(0, null, category.goodsListView), R.id.register));
    }

    /** A category's first page that fails (no gateway) ends on the error view, not the spinner. */
    @Test
    public void aFailedCategoryPageShowsTheErrorView() throws Exception {
        ShopDetailActivity shop = openShop("2001");
        ((ViewGroup) shop.findViewById(R.id.bottom_buttons)).getChildAt(0).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        // Stopped after the category intent is started but before its activity is built, so the
        // category's first page request fails.
        gateway.stop();
        ShopCategorySearchActivity category = Robolectric.buildActivity(ShopCategorySearchActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        waitFor(() -> category.findViewById(R.id.error_alert).getVisibility() == View.VISIBLE);
        // The spinner must be gone once the error alert shows.
        assertEquals(View.GONE, category.findViewById(R.id.error_loading).getVisibility());
    }

    @Test
    public void takingAShopCouponMarksItTaken() throws Exception {
        login("1001");
        ShopDetailActivity shop = openShop("2001");
        assertEquals("10 off 100", text(shop, R.id.couponName1));
        // The coupon strip starts ShopCouponActivity; the login above is needed for taking a
        // coupon.
        shop.findViewById(R.id.coupon_ll).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        ShopCouponActivity coupons = Robolectric.buildActivity(ShopCouponActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.coupon_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("领取", text(list.getChildAt(0), R.id.fourth_text));

        list.getChildAt(0).performClick();
        // The row's label is re-read on each poll, because the taken state arrives asynchronously.
        waitFor(() -> "已领取".equals(text(list.getChildAt(0), R.id.fourth_text)));
    }

    /** A seller who moves from another shop to the own one sees no buy buttons there. */
    @Test
    public void theOwnShopReachedFromAnotherHidesTheBottomButtons() throws Exception {
        // Logged in as the seller who owns shop 2001, so 2001 is the user's own shop and 2002 is
        // another's.
        login("2001");
        Intent other = new Intent(app(), ShopDetailActivity.class).putExtra("start_area", "DETAIL")
                .putExtra("sellerID", "2002").putExtra("reqID", "");
        ActivityController<ShopDetailActivity> page = Robolectric.buildActivity(ShopDetailActivity.class, other).setup();
        ShopDetailActivity shop = page.get();
        waitFor(() -> "Seoul Beauty".equals(text(shop, R.id.shop_name)));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.bottom_buttons).getVisibility());
        // Delivers a copy of the first intent with sellerID changed to 2001 to the same activity
        // instance, which then loads the new shop in place.
        page.newIntent(new Intent(other).putExtra("sellerID", "2001"));
        waitFor(() -> "Tokyo Select".equals(text(shop, R.id.shop_name)));
        assertEquals(View.GONE, shop.findViewById(R.id.bottom_buttons).getVisibility());
    }

    @Test
    public void theMapEntryOpensTheShopsPlace() throws Exception {
        // The config host runs only until gps.onoff reads "1"; the rest of the test depends on
        // that value having been fetched already.
        localserver.media.MediaServer configHost = localserver.media.MediaServer.start(18083);
        try {
            // Under LazyApplication the application is created on first access, which starts the
            // config fetch.
            app();
            waitFor(() -> "1".equals(com.fenvolin.haidai.utils.AppConfigCenter.getConfigField("gps", "onoff")));
        } finally {
            configHost.stop();
        }
        ShopDetailActivity shop = openShop("2001");
        // with the config's gps.onoff, the header's map picture opens the map as the toolbar's entry does
        shop.findViewById(R.id.shop_gps_img).performClick();
        // Both the header's map picture and the toolbar's back-row entry start
        // ShopLocationActivity; the second start is the one built below.
        assertEquals(ShopLocationActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.i_public_account_head_back).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopLocationActivity.class.getName(), next.getComponent().getClassName());

        ShopLocationActivity map = Robolectric.buildActivity(ShopLocationActivity.class, next).setup().get();
        WebView page = (WebView) map.findViewById(R.id.map_webview);
        // The map page is a bundled asset; the assertions below check that it calls the bridge
        // registered as mapDAO.
        assertEquals("file:///android_asset/DestGoogleMap.html", shadowOf(page).getLastLoadedUrl());
        String html = new String(app().getAssets().open("DestGoogleMap.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("mapDAO.getItemLat()"));
        // what the page asks its bridge: the shop's place and this machine's map tile host
        LocationJsBridge bridge = (LocationJsBridge) shadowOf(page).getJavascriptInterface("mapDAO");
        // Coordinates are compared within 1e-9, so the bridge must pass the shop's stored values
        // through unchanged.
        assertEquals(35.6717, bridge.getItemLat(), 1e-9);
        assertEquals(139.765, bridge.getItemLon(), 1e-9);
        assertEquals(MapConstants.TILE_HOST, bridge.getGoogleHost());
    }

    /** The seller's shop settings as the account tab's shop entry opens them, once the tab has the shop's settings. */
    private static ShopSetActivity shopSettings() throws InterruptedException {
        // Logs in as seller 2001 before the tabs are built, so the account tab shows the shop
        // entry.
        login("2001");
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        main.setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
        // The delivery hours are stored once the tab's shop-settings request answers; only then
        // does the entry open the settings.
        waitFor(() -> AuthorityUtils.getDeliveryTime(app()).hourList != null);
        main.findViewById(R.id.user_info_view).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(ShopSetActivity.class, next).setup().get();
    }

    /** The screen that a settings row opens, as the row starts it. */
    private static <T extends Activity> T openFrom(ShopSetActivity settings, int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Hands the finished screen's result back to the settings, as Android does. */
    private static void backTo(ShopSetActivity settings, Activity done) {
        Intent sent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Feeds the finished screen's result code and intent into the settings' onActivityResult
        // for the intent that opened it.
        shadowOf(settings).receiveResult(sent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void sellerDeliveryTimesAreOfferedAndKept() throws Exception {
        ShopSetActivity settings = shopSettings();
        assertEquals("48小时内发货", text(settings, R.id.delivery_text));
        ShipTimeActivity times = openFrom(settings, R.id.devliery_edit_row, ShipTimeActivity.class);
        ViewGroup hours = (ViewGroup) times.findViewById(R.id.hour_flow_layout);
        assertEquals(3, hours.getChildCount());
        // There are three hour choices and the stored 48-hour choice is child 1; choosing child 2
        // below changes the text to the 72-hour one and deliveryTimeId to "3".
        assertTrue(hours.getChildAt(1).isSelected());

        hours.getChildAt(2).performClick();
        times.getSupportActionBar().getCustomView().findViewById(R.id.ship_price_confirm_button).performClick();
        // The confirm button saves first and finishes afterwards, so finishing is awaited before
        // the result is handed back.
        waitFor(times::isFinishing);
        backTo(settings, times);
        assertEquals("72小时内发货", text(settings, R.id.delivery_text));
        // The stored delivery time is updated asynchronously after the screen's result, so it is
        // polled.
        waitFor(() -> "3".equals(AuthorityUtils.getDeliveryTime(app()).deliveryTimeId));

        // opened again, the screen shows the kept choice
        ShipTimeActivity again = openFrom(settings, R.id.devliery_edit_row, ShipTimeActivity.class);
        assertTrue(((ViewGroup) again.findViewById(R.id.hour_flow_layout)).getChildAt(2).isSelected());
        settings.finish(); // its shop request, if still on its way, answers no later test
    }

    @Test
    public void sellerPostageAndReceiveTimeAreSavedFromTheirScreens() throws Exception {
        ShopSetActivity settings = shopSettings();
        assertEquals("7-14天收货", text(settings, R.id.receive_text));
        ShipPriceDesActivity postage = openFrom(settings, R.id.postage_edit_row, ShipPriceDesActivity.class);
        ((EditText) postage.findViewById(R.id.free_postage_edit_text)).setText("199");
        postage.getSupportActionBar().getCustomView().findViewById(R.id.ship_price_confirm_button).performClick();
        waitFor(postage::isFinishing);
        backTo(settings, postage);
        // The postage text is built from the entered 199.
        assertEquals("满199包直邮", text(settings, R.id.postage_text));

        RecTimeDesActivity receive = openFrom(settings, R.id.receive_edit_row, RecTimeDesActivity.class);
        ((EditText) receive.findViewById(R.id.min_days)).setText("3");
        ((EditText) receive.findViewById(R.id.max_days)).setText("9");
        receive.getSupportActionBar().getCustomView().findViewById(R.id.right_text).performClick();
        waitFor(receive::isFinishing);
        backTo(settings, receive);
        // The label is built from the two entered days, min 3 and max 9.
        assertEquals("3-9天收货", text(settings, R.id.receive_text));
        // The gateway's shop record shows that both screens saved to the server, not only to the
        // settings screen.
        JSONObject shop = GatewayState.running().shop("2001");
        assertEquals(199, shop.getJSONObject("postage").getIntValue("free_postage_amount"));
        assertEquals(9, shop.getJSONObject("receive_time").getIntValue("max_days"));
        assertEquals("3-9天收货", shop.getJSONObject("receive_time").getString("name"));
        settings.finish();
    }

    /** The shop's video, saved on 店铺设置 (not without one), shows in 店铺动态's header with its cover and plays on a tap. */
    @Test
    public void theShopsSavedVideoShowsInItsPostsHeaderAndPlays() throws Exception {
        Intent dynamic = new Intent(app(), MyDynamicActivity.class).putExtra("sellerID", "2001");
        MyDynamicActivity before = Robolectric.buildActivity(MyDynamicActivity.class, dynamic).setup().get();
        waitFor(() -> before.shopDetail != null);
        // Before any video is saved, the header's video entrance is hidden.
        assertEquals(View.GONE, before.topHeaderView.findViewById(R.id.rl_video_entrance).getVisibility());
        before.finish();

        ShopSetActivity settings = shopSettings();
        View save = settings.getSupportActionBar().getCustomView().findViewById(R.id.title_right);
        save.performClick();
        // A save without a video only shows a toast; the settings screen stays open.
        assertEquals("视频不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.video_edit)).setText("http://www.meipai.com/media/777001");
        save.performClick();
        // A valid save finishes the settings screen once the request is done.
        waitFor(settings::isFinishing);

        MyDynamicActivity posts = Robolectric.buildActivity(MyDynamicActivity.class, dynamic).setup().get();
        // A new posts screen is built so that it loads the shop again with the saved video.
        waitFor(() -> posts.topHeaderView.findViewById(R.id.rl_video_entrance).getVisibility() == View.VISIBLE);
        assertTrue(ImageConfig.getInstance().getPathMap().containsValue("http://127.0.0.1:18083/img/video/http_www_meipai_com_media_777001.png"));
        posts.topHeaderView.findViewById(R.id.rl_video_entrance).performClick();
        Intent play = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://www.meipai.com/media/777001", play.getStringExtra("video_url"));
    }

    /** The newest requests as the square's first tab lists them. */
    private static ListAdapter newestList(QiugouSquareActivity square) {
        // Unwraps a HeaderViewListAdapter so that the count excludes the list's pull header and
        // footers.
        ListAdapter adapter = ((ListView) square.findViewById(R.id.pinned_list)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void qiugouSquareListsRequestsAndPublishingOneAddsIt() throws Exception {
        login("1001");
        ActivityController<QiugouSquareActivity> squareController =
                Robolectric.buildActivity(QiugouSquareActivity.class, new Intent(app(), QiugouSquareActivity.class)).setup();
        QiugouSquareActivity square = squareController.get();
        waitFor(() -> newestList(square).getCount() > 0);
        assertEquals(2, newestList(square).getCount());
        assertEquals("Two bottles of the 60ml blue one", text(square, R.id.description_text));
        // Formatted with the default time zone, as the app formats it, so the check holds in any
        // zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1765150000000L)),
                text(square, R.id.create_time));

        square.findViewById(R.id.add_qiugou_in_qiugou_square).performClick();
        Intent publishIntent = shadowOf(square).getNextStartedActivity();
        assertEquals(QiugouPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        // The square is paused and stopped while the publish screen is in front, so that the later
        // start and resume replay its return.
        squareController.pause().stop();

        QiugouPublishActivity publish = Robolectric.buildActivity(QiugouPublishActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.product_description)).setText("Two tins of Uji matcha");
        publish.getSupportActionBar().getCustomView().findViewById(R.id.right_text).performClick();
        // Publishing finishes the screen and starts the new request's detail page with its
        // qiugou_id.
        waitFor(publish::isFinishing);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(QiugouDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("qiugou_id"));

        // back on the square, the newest list reloads with the new request on top
        squareController.start().resume();
        // Three rows means the reload added the new request to the two seeded ones; the first
        // row's description shows it is on top.
        waitFor(() -> newestList(square).getCount() == 3);
        assertEquals("Two tins of Uji matcha", text(square, R.id.description_text));
    }

    /** A pull to refresh of the newest requests that fails (no gateway) ends its spinner; the rows stay. */
    @Test
    public void aFailedRefreshOfTheSquareEndsItsSpinner() throws Exception {
        login("1001");
        // a finger on the screen: the list's setSelection(0) then keeps its pull header at the top
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        QiugouSquareActivity square = Robolectric.buildActivity(QiugouSquareActivity.class,
                new Intent(app(), QiugouSquareActivity.class)).setup().get();
        waitFor(() -> newestList(square).getCount() == 2);
        // Stopped after the first load, so the refresh request fails while the two rows are
        // already shown.
        gateway.stop();
        ListView list = (ListView) square.findViewById(R.id.pinned_list);
        // A synthetic pull: finger down at y 10, a move to y 1000, an idle so the list handles the
        // move, then lift. The long drag takes the pull header past its refresh point.
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, 1000, 0));
        // the list's own pull header, above the rows
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("正在刷新…", header.getText().toString());
        // The header text clears when the failed refresh ends; the row count staying at 2 shows
        // the rows were kept.
        waitFor(() -> header.getText().length() == 0);
        assertEquals(2, newestList(square).getCount());
    }

    @Test
    public void publishingWithoutADescriptionSendsNothing() throws Exception {
        login("1001");
        QiugouPublishActivity publish = Robolectric.buildActivity(QiugouPublishActivity.class,
                new Intent(app(), QiugouPublishActivity.class)).setup().get();
        publish.getSupportActionBar().getCustomView().findViewById(R.id.right_text).performClick();
        // One simulated second gives a publish request time to run; the screen must neither finish
        // nor start another activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(publish.isFinishing());
        assertNull(shadowOf(publish).getNextStartedActivity());
    }

    /**
     * Reads the checkout's private presenter field by reflection; a rename breaks every payment
     * test with NoSuchFieldException.
     */
    private static PaymentPresenter presenter(PaymentActivity checkout) throws Exception {
        Field field = PaymentActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (PaymentPresenter) field.get(checkout);
    }

    @Test
    public void payingOpensTheCheckoutAndWeChatsAnswerComesBackThroughTheApp() throws Exception {
        PaymentHost host = PaymentHost.start(PaymentHost.DEFAULT_PORT);
        try {
            login("1001");
            // The token names an order created on the payment host for user 1001.
            String token = host.createOrder("1001", "Matcha KitKat 12 pack", "45.00");
            // as the order page's PayModule.pay starts it
            Intent pay = new Intent(app(), PayActivity.class).putExtra("token", token).putExtra("ct", "app");
            PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
            // PayActivity starts the checkout during setup, with the logged-in user's id and phone
            // as extras.
            Intent checkoutIntent = shadowOf(payActivity).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), checkoutIntent.getComponent().getClassName());
            assertEquals("1001", checkoutIntent.getStringExtra("userId"));
            assertEquals("13800001001", checkoutIntent.getStringExtra("phone"));

            PaymentActivity checkout = Robolectric.buildActivity(PaymentActivity.class, checkoutIntent).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            PaymentPresenter presenter = presenter(checkout);
            // The pay types and the order's pay info load separately, so both are awaited.
            waitFor(() -> presenter.getPayTypeList() != null && presenter.getInitPayInfo() != null);
            assertEquals(3, presenter.getPayTypeList().size());

            // WeChat is on this phone; the checkout asks it to pay
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            // Registering a package with this name makes the package manager report the app as
            // installed.
            shadowOf(app().getPackageManager()).installPackage(weChat);
            PayTypeInfo wx = presenter.getPayTypeList().get(2);
            // The third pay type is the channel with channelType 2, which is the one selected
            // below.
            assertEquals(2, ((PayChanelTypeInfo) wx).channelType);
            presenter.selectPayType(wx);
            presenter.onNext();
            waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
            Intent answer = shadowOf(checkout).getNextStartedActivity();

            // WeChat answers at the manifest's alias, which is the app's handler
            ActivityInfo handler = app().getPackageManager().getActivityInfo(answer.getComponent(), 0);
            assertEquals(WxPayEntryActivity.class.getName(), handler.targetActivity);
            WxPayEntryActivity entry = Robolectric.buildActivity(WxPayEntryActivity.class, answer).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The entry activity hands on the answer and finishes once the main looper has run.
            assertTrue(entry.isFinishing());

            // the stand-in's answer (cancelled) reaches the checkout, which stays open and unpaid
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(com.fenvolin.payment.R.id.pay_alert_message);
            // The checkout's alert shows the cancel message from the payment resources, and the
            // checkout stays open.
            assertEquals(checkout.getString(com.fenvolin.payment.R.string.pay_wx_pay_cancel), message.getText().toString());
            assertFalse(checkout.isFinishing());
        } finally {
            host.stop();
        }
    }

    @Test
    public void buyingFromTheProductPageReachesTheCheckoutWithThatOrder() throws Exception {
        localserver.media.MediaServer configHost = localserver.media.MediaServer.start(18083);
        PaymentHost host = PaymentHost.start(PaymentHost.DEFAULT_PORT);
        try {
            login("1001");
            // the app's start fetched the config center, which turns on the order page's PayModule
            waitFor(() -> "true".equals(com.fenvolin.haidai.utils.AppConfigCenter.getConfig("KDPaySDKAndroid")));
            MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
            ProductDetailActivity product = productPage(main, "30001");
            product.findViewById(R.id.tv_product_detail_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // button1 is the dialog's positive button; the buy flow shows a dialog first and opens
            // the SKU panel only after it is accepted.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View sku = product.getSupportFragmentManager().findFragmentByTag("product_sku_dialog").getView();
            ((android.view.ViewGroup) sku.findViewById(R.id.fl_sku_panel)).getChildAt(1).findViewById(R.id.tv_sku).performClick();
            sku.findViewById(R.id.tv_buy_now).performClick();

            Intent orderPage = shadowOf(app()).getNextStartedActivity();
            com.fenvolin.haidai.webview.WebViewActivity web = Robolectric.buildActivity(
                    com.fenvolin.haidai.webview.WebViewActivity.class, orderPage).setup().get();
            com.fenvolin.jsbridge.view.WDWebView view = (com.fenvolin.jsbridge.view.WDWebView) web.findViewById(R.id.webView);
            // the page as the web view loads it: the order with the payment order of the payment host
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(shadowOf(view).getLastLoadedUrl()).openConnection();
            if (shadowOf(view).getLastAdditionalHttpHeaders() != null) {
                shadowOf(view).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
            }
            String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // The order page carries its payment token in a data-token attribute; the first match
            // is used.
            java.util.regex.Matcher token = java.util.regex.Pattern.compile("data-token=\"([^\"]+)\"").matcher(html);
            assertTrue(html, token.find());

            // its pay button, as the page's script calls the app
            view.new Bridge().call("PayModule", "pay", "{\"token\":\"" + token.group(1) + "\",\"ct\":\"app\"}", "pay");
            shadowOf(Looper.getMainLooper()).idle();
            Intent pay = shadowOf(app()).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
            PaymentActivity checkout = Robolectric.buildActivity(PaymentActivity.class,
                    shadowOf(payActivity).getNextStartedActivity()).setup().get();
            PaymentPresenter presenter = presenter(checkout);
            waitFor(() -> presenter.getInitPayInfo() != null);
            assertEquals("Matcha KitKat 12 pack", presenter.getInitPayInfo().amount.title);
            // The amounts come from the payment order that the order page created, so they confirm
            // that the checkout received that order.
            assertEquals("86.00", presenter.getInitPayInfo().amount.totalAmount);
        } finally {
            host.stop();
            configHost.stop();
        }
    }

    /** The product's page as its link opens it from the main tabs, once its data has come. */
    private static ProductDetailActivity productPage(MainTabsActivity main, String id) throws InterruptedException {
        // The navigator must handle the link; the started intent is then built into the product
        // page.
        assertTrue(com.fenvolin.haidai.router.UrlNavigator.create(main).open("dgxc://dg/goods_detail?id=" + id));
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        // productData is set once the product request answers.
        waitFor(() -> product.productData != null);
        return product;
    }

    /** The page that the app's web view loads, as the server answers it. */
    private static String pageIn(com.fenvolin.haidai.webview.WebViewActivity web) throws Exception {
        WebView view = (WebView) web.findViewById(R.id.webView);
        return fetch(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastAdditionalHttpHeaders());
    }

    /** A page as its server answers it (with the headers that the web view sends, if any). */
    private static String fetch(String url, java.util.Map<String, String> headers) throws Exception {
        // With null headers, the request goes without the web view's extra headers.
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        if (headers != null) {
            headers.forEach(page::setRequestProperty);
        }
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static com.fenvolin.haidai.webview.WebViewActivity webOpenedBy(View entry) {
        // Clicks the entry and builds the web view activity from the intent it started, consuming
        // that intent.
        entry.performClick();
        return Robolectric.buildActivity(com.fenvolin.haidai.webview.WebViewActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theAccountTabsOrderListsShowTheUsersOrdersAndAnUnpaidOneReachesTheCheckout() throws Exception {
        localserver.media.MediaServer configHost = localserver.media.MediaServer.start(18083);
        PaymentHost host = PaymentHost.start(PaymentHost.DEFAULT_PORT);
        try {
            login("1001");
            String toPayUrl = "https://127.0.0.1:18080/web/order/list?type=1";
            // The config host must have served the order link before the account tab is built.
            waitFor(() -> toPayUrl.equals(com.fenvolin.haidai.utils.AppConfigCenter.getConfigField("personal", "order_to_pay")));
            // without the user's kduss, which the app's web view adds, the list is no one's
            assertEquals(401, ((java.net.HttpURLConnection) new java.net.URL(toPayUrl).openConnection()).getResponseCode());
            // two orders, as the SKU dialog's 立即购买 makes each
            for (String[] sku : new String[][]{{"30001", "300012"}, {"30002", "300021"}}) {
                com.jalnelix.vap.commonserver.model.ReqBuyCart buy = new com.jalnelix.vap.commonserver.model.ReqBuyCart();
                buy.setItemId(sku[0]);
                buy.setSkuId(sku[1]);
                buy.setNum(1);
                com.fenvolin.haidai.utils.WebViewLauncher.openWebViewWithApi(app(), "commonserver", "order.createOrder", "1.0", buy, "确认购买");
                // Loading the page through pageIn is what sends the create-order request, since
                // the web view loads nothing itself.
                pageIn(Robolectric.buildActivity(com.fenvolin.haidai.webview.WebViewActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get());
            }
            MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
            main.setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
            shadowOf(Looper.getMainLooper()).idle();
            String all = pageIn(webOpenedBy(main.findViewById(R.id.order_all)));
            assertTrue(all, all.contains("Matcha KitKat 12 pack (24 pack) x 1, unpaid") && all.contains("Uji Sencha 100g (100g) x 1, unpaid"));
            // The to-deliver list has no order rows, because both orders are unpaid.
            assertFalse(pageIn(webOpenedBy(main.findViewById(R.id.order_to_delivery))).contains("data-order"));

            com.fenvolin.haidai.webview.WebViewActivity toPay = webOpenedBy(main.findViewById(R.id.order_to_pay));
            java.util.regex.Matcher token = java.util.regex.Pattern.compile("data-token=\"([^\"]+)\"").matcher(pageIn(toPay));
            assertTrue(token.find());
            // its pay button, as the page's script calls the app
            ((com.fenvolin.jsbridge.view.WDWebView) toPay.findViewById(R.id.webView)).new Bridge()
                    .call("PayModule", "pay", "{\"token\":\"" + token.group(1) + "\",\"ct\":\"app\"}", "pay");
            shadowOf(Looper.getMainLooper()).idle();
            PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
            PaymentPresenter presenter = presenter(Robolectric.buildActivity(PaymentActivity.class,
                    shadowOf(payActivity).getNextStartedActivity()).setup().get());
            waitFor(() -> presenter.getInitPayInfo() != null);
            // The checkout's total is the amount that the payment host holds for that unpaid
            // order.
            assertEquals("86.00", presenter.getInitPayInfo().amount.totalAmount);
        } finally {
            host.stop();
            configHost.stop();
        }
    }

    /** An APK that a page links to: the web view downloads it into the app's own folder and hands it to the installer from there. */
    @Test
    public void aPagesApkDownloadIsKeptInTheAppsOwnFolderForTheInstaller() throws Exception {
        // Port 0 lets the server pick a free port, which getPort reports.
        localserver.media.MediaServer media = localserver.media.MediaServer.start(0);
        try {
            byte[] apk = new byte[64 * 1024];
            // A fixed seed gives the same 64 KB of bytes on every run, so the downloaded copy can
            // be compared byte for byte.
            new java.util.Random(7).nextBytes(apk);
            String base = "http://127.0.0.1:" + media.getPort();
            // Publishes the bytes as a release on the media server; a 200 answer means the APK URL
            // below will serve them.
            java.net.HttpURLConnection release = (java.net.HttpURLConnection) new java.net.URL(base + "/update/release?versionCode=2&versionName=2.0&updateType=1").openConnection();
            release.setRequestMethod("POST");
            release.setDoOutput(true);
            release.getOutputStream().write(apk);
            assertEquals(200, release.getResponseCode());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // a card with room (the host's file system has no blocks to count)
            org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1024, 1024, 1024);
            WebView view = (WebView) Robolectric.buildActivity(com.fenvolin.haidai.webview.WebViewActivity.class,
                    new Intent(app(), com.fenvolin.haidai.webview.WebViewActivity.class).putExtra("url", base + "/")).setup().get().findViewById(R.id.webView);
            // Calls the web view's download listener directly with the APK URL, its MIME type and
            // its length, as the web view would for a link.
            shadowOf(view).getDownloadListener().onDownloadStart(base + "/update/apk/2.apk", "", "", "application/vnd.android.package-archive", apk.length);
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the installer reads it through the app's provider, out of the app's own files
            assertEquals("content", install.getData().getScheme());
            // The file is looked up under the app's files directory at geili/apk, named by the
            // content URI's last path segment, and must match the published bytes.
            java.io.File file = new java.io.File(app().getFilesDir(), "geili/apk/" + install.getData().getLastPathSegment());
            assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
        } finally {
            media.stop();
        }
    }

    /** 30005 on sale (129.00 for 159.00) in the cart: 我的's cart prices it so, and its order link orders it at that price. */
    @Test
    public void theCartOrdersItsItemsAtTheSalePrice() throws Exception {
        PaymentHost host = PaymentHost.start(PaymentHost.DEFAULT_PORT);
        try {
            login("1001");
            MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
            ProductDetailActivity product = productPage(main, "30005");
            product.findViewById(R.id.tv_product_detail_add_cart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View sku = product.getSupportFragmentManager().findFragmentByTag("product_sku_dialog").getView();
            ((ViewGroup) sku.findViewById(R.id.fl_sku_panel)).getChildAt(0).findViewById(R.id.tv_sku).performClick();
            ((EditText) sku.findViewById(R.id.et_update_num)).setText("2");
            sku.findViewById(R.id.tv_addcart).performClick();
            // The add-to-cart result is awaited through its toast before the account tab opens the
            // cart.
            waitFor(() -> "已添加到购物车".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            main.setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.buyer_cart_num).performClick();

            WebView view = (WebView) Robolectric.buildActivity(com.fenvolin.haidai.webview.WebViewActivity.class,
                    shadowOf(app()).getNextStartedActivity()).setup().get().findViewById(R.id.webView);
            String cartUrl = shadowOf(view).getLastLoadedUrl();
            String cart = fetch(cartUrl, shadowOf(view).getLastAdditionalHttpHeaders());
            // The cart page shows the sale price twice over: 2 at 129.00 is 258.00.
            assertTrue(cart, cart.contains("x 2 @ 129.00") && cart.contains("Total 258.00"));
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("class=\"order\" href=\"([^\"]+)\"").matcher(cart);
            assertTrue(cart, link.find());
            // the link, as the web view follows it (the app leaves it to the web view): the order and its payment
            String order = new java.net.URL(new java.net.URL(cartUrl), link.group(1)).toString();
            // False means the app leaves the link to the web view, so the test follows it the same
            // way.
            assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, order));
            String page = fetch(order, null);
            assertTrue(page, page.contains("Cushion Foundation (21 light) x 2") && page.contains("Pay 258.00"));
            // ordered, the line leaves the cart
            assertTrue(fetch(cartUrl, shadowOf(view).getLastAdditionalHttpHeaders()).contains("<ul class=\"cart\"></ul>"));
        } finally {
            host.stop();
        }
    }

    @Test
    public void payWithoutATokenOpensNoCheckout() {
        login("1001");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class,
                new Intent(app(), PayActivity.class).putExtra("ct", "app")).setup().get();
        // Without a token, PayActivity starts no checkout.
        assertNull(shadowOf(payActivity).getNextStartedActivity());
    }

    /** What PayActivity tells the order page ("pay_res") once the checkout hands back its result. */
    private static Intent payResultSent(int resultCode, String jumpUrl) {
        // The token T1 is used only to start the checkout; the result is injected directly, so no
        // payment host is needed.
        login("1001");
        Intent pay = new Intent(app(), PayActivity.class).putExtra("token", "T1").putExtra("ct", "app");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent checkout = shadowOf(payActivity).getNextStartedActivity();
        final Intent[] sent = new Intent[1];
        // Registered before the result arrives. Receivers are never unregistered, so a second call
        // in the same test also reaches the first receiver, which writes only to its own array.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent;
            }
        }, new IntentFilter("pay_res"));
        Intent data = new Intent().putExtra("result", new WDPayResult(app(), resultCode, jumpUrl));
        // Delivers RESULT_OK with a WDPayResult, as the checkout would return it.
        shadowOf(payActivity).receiveResult(checkout, Activity.RESULT_OK, data);
        // The local broadcast is posted to the main looper, so it reaches the receiver only after
        // this idle; if nothing was sent, the method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payActivity.isFinishing());
        return sent[0];
    }

    @Test
    public void anUnpaidResultSendsTheOrderListAndAPaidOneItsJumpUrl() {
        Intent unpaid = payResultSent(20001, null);
        assertEquals(20001, unpaid.getIntExtra("resultCode", 0));
        // Code 20001 with no jump URL yields a redirect URL that contains the encoded order/list
        // path.
        assertTrue(unpaid.getStringExtra("redirectUrl").contains("order%2Flist"));

        Intent paid = payResultSent(10000, "https://127.0.0.1:18080/paid");
        assertEquals(10000, paid.getIntExtra("resultCode", 0));
        // Code 10000 passes the given jump URL through unchanged.
        assertEquals("https://127.0.0.1:18080/paid", paid.getStringExtra("redirectUrl"));
    }
}
