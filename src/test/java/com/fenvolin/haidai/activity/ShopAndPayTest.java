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
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickThrottle;
import com.fenvolin.haidai.wxapi.WxPayEntryActivity;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.checkout.PaymentPresenter;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;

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

import java.lang.reflect.Field;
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

    private GatewayServer gateway;

    /** The host has no native library folder for Fresco's SoLoader (a device has): its test mode, before the app starts. */
    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        // a new process starts with no last click, no payment API and the payment host its settings
        // name (the clock and the Application start over with each test, the statics do not)
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Field api = com.fenvolin.payment.api.PayApiProvider.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        com.fenvolin.payment.Constant.baseUrl = "http://127.0.0.1:" + PaymentHost.DEFAULT_PORT + "/";
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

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
        JSONObject u = GatewayState.running().user("user_id", userId);
        String info = "{\"userID\":\"" + userId + "\",\"name\":\"" + u.getString("name") + "\",\"kduss\":\""
                + u.getString("kduss") + "\",\"phone\":\"" + u.getString("phone") + "\",\"passUpdated\":1}";
        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse(info, true));
        AuthorityUtils.saveLoginInfo(userId, u.getString("kduss"));
        AuthorityUtils.onLogin(app(), null);
    }

    /** The shop page as the product page's shop button opens it. */
    private static ShopDetailActivity openShop(String sellerId) throws InterruptedException {
        Intent intent = new Intent(app(), ShopDetailActivity.class);
        intent.putExtra("start_area", "DETAIL");
        intent.putExtra("sellerID", sellerId);
        intent.putExtra("reqID", "");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitFor(() -> shop.productAdapter.getProductCount() > 0);
        return shop;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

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
    }

    @Test
    public void collectingTheShopChangesItOnTheGateway() throws Exception {
        login("1001");
        ShopDetailActivity shop = openShop("2001");
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));

        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        waitFor(() -> collectedNum("2001") == 1);
        assertEquals("已收藏", text(shop, R.id.f_shop_detail_btn_collect));
        assertEquals("1", text(shop, R.id.collected_count));

        // the same button takes it back
        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        waitFor(() -> collectedNum("2001") == 0);
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));
    }

    @Test
    public void collectingWithoutLoginOpensTheLoginAndLeavesTheGateway() throws Exception {
        ShopDetailActivity shop = openShop("2001");
        shop.findViewById(R.id.llyt_shop_detail_collect_btn).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainAccountLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("message_from", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, collectedNum("2001"));
        assertEquals("收藏", text(shop, R.id.f_shop_detail_btn_collect));
    }

    /** The newest requests as the square's first tab lists them. */
    private static ListAdapter newestList(QiugouSquareActivity square) {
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
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1765150000000L)),
                text(square, R.id.create_time));

        square.findViewById(R.id.add_qiugou_in_qiugou_square).performClick();
        Intent publishIntent = shadowOf(square).getNextStartedActivity();
        assertEquals(QiugouPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        squareController.pause().stop();

        QiugouPublishActivity publish = Robolectric.buildActivity(QiugouPublishActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.product_description)).setText("Two tins of Uji matcha");
        publish.getSupportActionBar().getCustomView().findViewById(R.id.right_text).performClick();
        waitFor(publish::isFinishing);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(QiugouDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("qiugou_id"));

        // back on the square, the newest list reloads with the new request on top
        squareController.start().resume();
        waitFor(() -> newestList(square).getCount() == 3);
        assertEquals("Two tins of Uji matcha", text(square, R.id.description_text));
    }

    @Test
    public void publishingWithoutADescriptionSendsNothing() throws Exception {
        login("1001");
        QiugouPublishActivity publish = Robolectric.buildActivity(QiugouPublishActivity.class,
                new Intent(app(), QiugouPublishActivity.class)).setup().get();
        publish.getSupportActionBar().getCustomView().findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(publish.isFinishing());
        assertNull(shadowOf(publish).getNextStartedActivity());
    }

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
            String token = host.createOrder("1001", "Matcha KitKat 12 pack", "45.00");
            // as the order page's PayModule.pay starts it
            Intent pay = new Intent(app(), PayActivity.class).putExtra("token", token).putExtra("ct", "app");
            PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
            Intent checkoutIntent = shadowOf(payActivity).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), checkoutIntent.getComponent().getClassName());
            assertEquals("1001", checkoutIntent.getStringExtra("userId"));
            assertEquals("13800001001", checkoutIntent.getStringExtra("phone"));

            PaymentActivity checkout = Robolectric.buildActivity(PaymentActivity.class, checkoutIntent).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            PaymentPresenter presenter = presenter(checkout);
            waitFor(() -> presenter.getPayTypeList() != null && presenter.getInitPayInfo() != null);
            assertEquals(3, presenter.getPayTypeList().size());

            // WeChat is on this phone; the checkout asks it to pay
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app().getPackageManager()).installPackage(weChat);
            PayTypeInfo wx = presenter.getPayTypeList().get(2);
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
            assertTrue(entry.isFinishing());

            // the stand-in's answer (cancelled) reaches the checkout, which stays open and unpaid
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(com.fenvolin.payment.R.id.pay_alert_message);
            assertEquals(checkout.getString(com.fenvolin.payment.R.string.pay_wx_pay_cancel), message.getText().toString());
            assertFalse(checkout.isFinishing());
        } finally {
            host.stop();
        }
    }

    @Test
    public void payWithoutATokenOpensNoCheckout() {
        login("1001");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class,
                new Intent(app(), PayActivity.class).putExtra("ct", "app")).setup().get();
        assertNull(shadowOf(payActivity).getNextStartedActivity());
    }

    /** What PayActivity tells the order page ("pay_res") once the checkout hands back its result. */
    private static Intent payResultSent(int resultCode, String jumpUrl) {
        login("1001");
        Intent pay = new Intent(app(), PayActivity.class).putExtra("token", "T1").putExtra("ct", "app");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Intent checkout = shadowOf(payActivity).getNextStartedActivity();
        final Intent[] sent = new Intent[1];
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent;
            }
        }, new IntentFilter("pay_res"));
        Intent data = new Intent().putExtra("result", new WDPayResult(app(), resultCode, jumpUrl));
        shadowOf(payActivity).receiveResult(checkout, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payActivity.isFinishing());
        return sent[0];
    }

    @Test
    public void anUnpaidResultSendsTheOrderListAndAPaidOneItsJumpUrl() {
        Intent unpaid = payResultSent(20001, null);
        assertEquals(20001, unpaid.getIntExtra("resultCode", 0));
        assertTrue(unpaid.getStringExtra("redirectUrl").contains("order%2Flist"));

        Intent paid = payResultSent(10000, "https://127.0.0.1:18080/paid");
        assertEquals(10000, paid.getIntExtra("resultCode", 0));
        assertEquals("https://127.0.0.1:18080/paid", paid.getStringExtra("redirectUrl"));
    }
}
