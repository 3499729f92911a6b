/*
 * Drives the product page end to end under Robolectric against the local gateway server. It covers
 * the deep link, the shown data, a SKU added to the cart, collecting and uncollecting, the login
 * hand-off, comments, order records, chat, video and share. Each test reaches the page through
 * openProduct, which opens the link from the main tabs, builds the started screen and waits for
 * the gateway's product. Answers arrive from other threads, so await alternates running the main
 * looper with short sleeps until a condition holds. Login is stored through AuthorityUtils, and
 * local broadcasts are registered and sent through UiUtils, both to observe the page and to act as
 * the login screen.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.ProductSKUDialog;
import com.fenvolin.haidai.router.UrlNavigator;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.qualator.wdimage.imagelib.view.WdImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import com.facebook.soloader.SoLoader;

import java.util.function.BooleanSupplier;

import localserver.gateway.GatewayServer;

/**
 * The product page as a user reaches it: the deep link from the main tabs, its data from the
 * gateway, a SKU added to the cart, the product collected (or the login screen when logged out).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProductPageTest {

    /**
     * Local server that answers the page's requests, started anew on GatewayServer.DEFAULT_PORT
     * before each test.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        // Set before the server or any screen exists, so SoLoader is already in test mode when the
        // app's code first reaches it.
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        // Frees the fixed port for the next test's setUp.
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the gateway's answer has arrived and done what is awaited. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The 15-second limit is wall time. idle() runs only the tasks already due on the main
        // looper and does not move its clock, so an answer posted from another thread is picked up
        // on a later round after the 20 ms sleep.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before the first idle, so one that already holds returns at
        // once. On timeout the assert fails and names what was awaited.
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A seeded user's login, stored as the app stores one. */
    private static void logIn() {
        // With LazyApplication ON, this first call makes Robolectric create the application before
        // the static login calls below use the app.
        assertNotNull(app());
        AuthorityUtils.saveLoginInfo("1001", "kduss-1001");
        AuthorityUtils.onLogin(app(), null);
    }

    /** Opens dgxc://dg/goods_detail?id=... from the main tabs and waits for the gateway's product. */
    private static ProductDetailActivity openProduct(String id) throws InterruptedException {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // The navigator must accept the link (true) and start the product screen. The started
        // intent is then built into a page with setup(), which runs the usual steps from create
        // through resume.
        assertTrue(UrlNavigator.create(main).open("dgxc://dg/goods_detail?id=" + id));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        final ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // productData stays null until the gateway's product has been handled, so every caller
        // starts with a loaded page.
        await("the product", () -> page.productData != null);
        return page;
    }

    private static String text(Activity a, int id) {
        // Fails with ClassCastException if the view is not a TextView, or with
        // NullPointerException if the id is not on the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        // Takes the oldest started intent not yet taken, or null if there is none, so each start
        // is seen once.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void deepLinkShowsTheProductFromTheGateway() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        View content = page.findViewById(R.id.psv_product_detail_scrollview);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Matcha KitKat 12 pack", ((TextView) content.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("¥45.00-86.00", text(page, R.id.tv_product_price));
        assertEquals("Tokyo Select", text(page, R.id.tv_product_detail_shop_name));
        assertEquals("Kyoto matcha wafers, twelve in a box", text(page, R.id.tv_product_comment_description));
        // the toolbar starts clear and fades in over the first 600 px of scroll
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar);
        assertEquals(0, toolbar.getBackground().getAlpha());
        content.scrollTo(0, 300);
        // Half of the 600 px: 300 / 600 of 255 is 127.5, and the title colour's alpha comes out as
        // 127. That alpha is the top byte of the ARGB int, read with >>> 24.
        assertEquals(127, ((TextView) toolbar.findViewById(R.id.textTitle)).getCurrentTextColor() >>> 24);
        // At this point the background is partly opaque, strictly between clear and full.
        assertTrue(toolbar.getBackground().getAlpha() > 0 && toolbar.getBackground().getAlpha() < 255);
        WdImageView head = (WdImageView) page.findViewById(R.id.iv_product_detail_head);
        assertNotNull(head);
        assertEquals("http://127.0.0.1:18083/img/g30001a.png", page.productData.itemDetail.imgHead);

        // the head image opens the detail images
        head.performClick();
        Intent images = nextStarted();
        assertEquals(ProductDetailImageWebviewActivity.class.getName(), images.getComponent().getClassName());
        // Both detail images are handed to the image screen. That screen renders them as HTML in
        // its WebView, where the check looks for the second image's tag.
        assertEquals(2, images.getStringArrayListExtra("imgs").size());
        ProductDetailImageWebviewActivity shown = Robolectric.buildActivity(ProductDetailImageWebviewActivity.class, images).setup().get();
        String html = shadowOf((android.webkit.WebView) shown.findViewById(R.id.baby_img_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"http://127.0.0.1:18083/img/g30001b.png\""));
    }

    @Test
    public void chosenSkuGoesIntoTheCartAndTheCountShows() throws Exception {
        // A login is needed here: when logged out, the cart button opens the login screen instead
        // of the dialog, as the login hand-off test shows.
        logIn();
        final ProductDetailActivity page = openProduct("30001");
        page.findViewById(R.id.tv_product_detail_add_cart).performClick();
        // Runs the posted fragment work, so the dialog is attached and can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ProductSKUDialog dialog = (ProductSKUDialog) page.getSupportFragmentManager().findFragmentByTag("product_sku_dialog");
        assertNotNull("the SKU dialog opens", dialog);
        View sku = dialog.getView();
        // two SKUs: the second (24 pack, stock 8) is chosen
        View second = ((android.view.ViewGroup) sku.findViewById(R.id.fl_sku_panel)).getChildAt(1).findViewById(R.id.tv_sku);
        second.performClick();
        assertTrue(second.isSelected());
        // Choosing a SKU switches the stock and price shown to that SKU's own values.
        assertEquals("8", ((TextView) sku.findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("86.00", ((TextView) sku.findViewById(R.id.tv_pri)).getText().toString());
        ((EditText) sku.findViewById(R.id.et_update_num)).setText("2");
        // Adds 2 of the chosen SKU. The cart count in AppStatusChecker changes once the gateway
        // answers, and the page's badge must then show the same 2.
        sku.findViewById(R.id.tv_addcart).performClick();

        await("the cart count", () -> "2".equals(AppStatusChecker.getCartCount()));
        // Runs what the answer posted, so the toast and the badge are updated before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已添加到购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(page, R.id.tv_product_detail_cart_count));
    }

    @Test
    public void loggedInUserCollectsTheProduct() throws Exception {
        logIn();
        final boolean[] added = new boolean[1];
        IntentFilter filter = new IntentFilter("com.fenvolin.haitao.collect_product_add");
        // A filter matches only if it holds every category the intent carries, so listing DEFAULT
        // lets it match whether or not the answer is sent with that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                added[0] = true;
            }
        }, filter);
        ProductDetailActivity page = openProduct("30001");
        assertEquals("收藏", text(page, R.id.tv_product_detail_collect));
        // The label and the count change on the click itself, before the gateway's answer that the
        // await below waits for.
        page.findViewById(R.id.tv_product_detail_collect).performClick();
        assertEquals("已收藏", text(page, R.id.tv_product_detail_collect));
        assertEquals("收藏:1", text(page, R.id.tv_product_collect_count));
        // The second page is opened only after the answer, so its freshly loaded product reflects
        // the collect.
        await("the gateway's answer", () -> added[0]);

        // the gateway keeps it: the page opened again shows it collected
        ProductDetailActivity again = openProduct("30001");
        assertTrue(again.productData.itemDetail.isCollected);
        assertEquals("已收藏", text(again, R.id.tv_product_detail_collect));
        assertEquals("收藏:1", text(again, R.id.tv_product_collect_count));
    }

    @Test
    public void collectWhenLoggedOutOpensTheLogin() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        page.findViewById(R.id.tv_product_detail_collect).performClick();
        Intent login = nextStarted();
        assertEquals(MainAccountLoginActivity.class.getName(), login.getComponent().getClassName());
        // 300 marks a login asked for by collecting here; the label stays as it was, since nothing
        // was collected.
        assertEquals(300, login.getIntExtra("message_from", 0));
        assertEquals("收藏", text(page, R.id.tv_product_detail_collect));
    }
    @Test
    public void allCommentsOpenPastThreeAndListTheGatewaysComments() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        TextView all = (TextView) page.findViewById(R.id.tv_product_detail_review_all);
        assertEquals(View.VISIBLE, all.getVisibility());
        // The link shows the gateway's total of 4 comments, and it is visible because there are
        // more than three.
        assertEquals("查看全部(4)", all.getText().toString());
        all.performClick();
        Intent intent = nextStarted();
        assertEquals(ProductCommentActivity.class.getName(), intent.getComponent().getClassName());
        final ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        final android.widget.ListView list = (android.widget.ListView) comments.findViewById(R.id.active_listView);
        // The list fills only once the comment screen's own request has been answered.
        await("the comments", () -> list.getAdapter().getCount() >= 4);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no recycled view, and rows without a
            // content text view are skipped.
            View row = list.getAdapter().getView(i, null, list);
            TextView content = row == null ? null : (TextView) row.findViewById(R.id.content_txt);
            if (content != null) {
                shown.append(content.getText()).append('\n');
            }
        }
        // The collected text is the failure message, so a miss shows what was actually listed.
        assertTrue(shown.toString(), shown.toString().contains("Box was a little crushed"));
    }

    /** 咨询 with the seller's IM id known opens the chat with the item's name as its product. */
    @Test
    public void askingTheSellerGivesTheChatTheItemsName() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        // Called directly with a null view rather than through a click.
        page.onContactSeller(null);
        Intent chat = nextStarted();
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Matcha KitKat 12 pack", chat.getStringExtra("productName"));
    }

    @Test
    public void orderRecordScreenAsksTheGatewayForTheItemsOrders() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        // Called directly, and the order screen is built from the intent it starts.
        page.openOrderRecord();
        Intent intent = nextStarted();
        assertEquals("30001", intent.getStringExtra("item_id"));
        final ProductOrderRecordActivity records = Robolectric.buildActivity(ProductOrderRecordActivity.class, intent).setup().get();
        final TextView message = (TextView) records.findViewById(R.id.loadingView).findViewById(R.id.error_msg);
        // no order of this item yet: the empty message in the list's place
        await("the order record", () -> "没有购买记录".equals(message.getText().toString()));
        // The list is hidden while the loading view shows the empty message.
        assertEquals(View.GONE, records.findViewById(R.id.listView10).getVisibility());
        assertEquals("购买记录", records.getTitle().toString());
    }
    @Test
    public void skuDialogWantsAChosenSkuAndKeepsToItsStock() throws Exception {
        logIn();
        ProductDetailActivity page = openProduct("30001");
        page.findViewById(R.id.tv_product_detail_add_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProductSKUDialog dialog = (ProductSKUDialog) page.getSupportFragmentManager().findFragmentByTag("product_sku_dialog");
        View sku = dialog.getView();
        // two SKUs and none chosen: nothing is sent
        sku.findViewById(R.id.tv_addcart).performClick();
        // With no SKU chosen, the add is refused with this toast. The 38 below is the stock total,
        // and with the second SKU at 8 the first holds 30.
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());
        // the stock shown is the sum of the SKUs' until one is chosen
        assertEquals("38", ((TextView) sku.findViewById(R.id.tv_stock)).getText().toString());

        ((android.view.ViewGroup) sku.findViewById(R.id.fl_sku_panel)).getChildAt(1).findViewById(R.id.tv_sku).performClick();
        EditText quantity = (EditText) sku.findViewById(R.id.et_update_num);
        // Typing 9, above the chosen SKU's stock of 8, is cut back to 8 in the field, with a toast
        // saying so.
        quantity.setText("9");
        assertEquals("8", quantity.getText().toString());
        assertEquals("库存只有8件了", ShadowToast.getTextOfLatestToast());
        // plus stops at the stock
        assertTrue(!sku.findViewById(R.id.iv_add).isClickable());
        // Adds the capped 8, and the await then expects a cart count of 8.
        sku.findViewById(R.id.tv_addcart).performClick();
        await("the cart count", () -> "8".equals(AppStatusChecker.getCartCount()));
    }

    @Test
    public void collectThenUncollectLeavesTheGatewayAsItWasAndTellsNoOne() throws Exception {
        logIn();
        // Counts the page's change notice, which this test expects on closing only when the
        // collect state ends up different from how the page opened.
        final int[] told = new int[1];
        IntentFilter filter = new IntentFilter("com.fenvolin.haitao.collect_product_in_detail");
        UiUtils.getLocalBroadcastManager(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0]++;
            }
        }, filter);
        // Counts the gateway's answers to both collect and uncollect, so each click can wait for
        // its own answer before the next one.
        final int[] answered = new int[1];
        IntentFilter answers = new IntentFilter("com.fenvolin.haitao.collect_product_add");
        answers.addAction("com.fenvolin.haitao.collect_product_delete");
        answers.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered[0]++;
            }
        }, answers);
        ProductDetailActivity page = openProduct("30001");
        View collect = page.findViewById(R.id.tv_product_detail_collect);
        collect.performClick();
        await("the collect answer", () -> answered[0] == 1);
        // Clicking again only after the first answer keeps the two requests in order at the
        // gateway.
        collect.performClick();
        await("the uncollect answer", () -> answered[0] == 2);
        assertEquals("收藏", text(page, R.id.tv_product_detail_collect));
        assertEquals(View.GONE, page.findViewById(R.id.tv_product_collect_count).getVisibility());
        // finish() and an idle let the page's closing steps run. Two toggles leave the state as it
        // was loaded, so no notice is sent.
        page.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, told[0]);

        ProductDetailActivity again = openProduct("30001");
        // The gateway kept the uncollect, so the product now loads as not collected.
        assertTrue(!again.productData.itemDetail.isCollected);
        // one toggle is a change: closing the page tells the collection lists
        again.findViewById(R.id.tv_product_detail_collect).performClick();
        // Closing with back, rather than finish(), also sends the notice.
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told[0]);
    }
    /**
     * What the login screen sends when it was opened from here (MainAccountLoginActivity, message_from
     * 300 / 203): the page carries on with the collect or the cart once the login took effect.
     */
    @Test
    public void aLoginFromThePageCarriesOnWithWhatWasAsked() throws Exception {
        ProductDetailActivity page = openProduct("30001");
        page.findViewById(R.id.tv_product_detail_collect).performClick();
        // The collect click while logged out opens the login screen with 300.
        assertEquals(300, nextStarted().getIntExtra("message_from", 0));
        // the screen's answer without a login: nothing happens
        UiUtils.sendBroadcast(app(), "com.fenvolin.haitao.login_success_before_collect_product");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏", text(page, R.id.tv_product_detail_collect));

        logIn();
        // With a login stored, the same broadcast carries out the collect.
        UiUtils.sendBroadcast(app(), "com.fenvolin.haitao.login_success_before_collect_product");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已收藏", text(page, R.id.tv_product_detail_collect));

        // After this call the cart click goes to the login screen with 203 and opens no dialog, as
        // the asserts below show.
        AuthorityUtils.setLoginState(1);
        page.findViewById(R.id.tv_product_detail_add_cart).performClick();
        assertEquals(203, nextStarted().getIntExtra("message_from", 0));
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("product_sku_dialog"));
        logIn();
        // The cart's own success broadcast then opens the SKU dialog that was asked for.
        UiUtils.sendBroadcast(app(), "com.fenvolin.haitao.login_success_before_add_product_into_cart");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("product_sku_dialog"));
    }

    /** A good with a video shows its video entry, which opens the player; share opens the share sheet. */
    @Test
    public void theVideoEntryPlaysAndShareOpensItsSheet() throws Exception {
        ProductDetailActivity page = openProduct("30004");
        // Product 30004 has a video, so its video entry is visible.
        View video = page.findViewById(R.id.rl_product_detail_video_container);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the video URL from the gateway's data for this product.
        assertEquals("http://127.0.0.1:18083/video/v30004.mp4", play.getStringExtra("video_url"));

        page.findViewById(R.id.iv_toolbar_more).performClick();
        // The share sheet is awaited, since it may appear only after more work on the main looper.
        await("the share sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fenvolin.haidai.dialog.ShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
