/*
 * Checks under Robolectric, with the local gateway server running, that app links and a chat row's
 * contact action reach the screens declared for them. Links are resolved the way the system
 * resolves them, through the package manager and the manifest's filters. The chosen screen is then
 * created from that same intent, so its extras can be read back. The web-page test feeds an
 * in-page app link to the page's WebViewClient. The chat test follows the started intent into the
 * contact screen and polls until that screen starts the shop.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.report.ImHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.time.Duration;

import localserver.gateway.GatewayServer;

/**
 * The links that the router parses, as the system hands them to the app, and the contact-info
 * action of a chat row: each opens the screen that the manifest declares for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LinksTest {

    /**
     * Local server that the screens' requests go to, started on GatewayServer.DEFAULT_PORT before
     * each test.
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
        // Stopped after each test, since the next setUp starts another server on the same fixed
        // port.
        gateway.stop();
    }

    private static Application app() {
        // With LazyApplication ON, Robolectric creates the application on the first call here
        // rather than before the test starts.
        return RuntimeEnvironment.getApplication();
    }

    /** The screen that the system picks for an intent, created with it (its extras as the screen then reads them). */
    private static Activity open(Intent intent) throws Exception {
        // MATCH_DEFAULT_ONLY keeps only filters that list CATEGORY_DEFAULT, as startActivity
        // requires; a null result fails with the intent in the message.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen for " + intent, info);
        // Makes the intent explicit, so the created screen's getIntent() carries the resolved
        // component along with the link's data.
        intent.setClassName(app(), info.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).create().get();
    }

    /** Each path of UrlParser2 (link, screen, the extra that the parser fills, its value). */
    @Test
    public void eachParsedLinkOpensItsScreenWithItsExtras() throws Exception {
        String[][] links = {
                {"dgxc://dg/shop_detail?id=2001", "ShopDetailActivity", "sellerID", "2001"},
                {"dgxc://dg/shop/index.html?shopId=2002", "ShopDetailActivity", "sellerID", "2002"},
                {"dgxc://dg/shop_dynamic?shopId=2001", "MyDynamicActivity", "sellerID", "2001"},
                {"dgxc://dg/live_detail?id=901", "LiveDetailActivity", "id", "901"},
                {"dgxc://dg/shoppinglive-single/index.html?liveId=901", "LiveDetailActivity", "id", "901"},
                {"dgxc://dg/topic_detail?id=501", "TopicDetailActivity", "topic_id", "501"},
                {"dgxc://dg/theme/index.html?topicId=502", "TopicDetailActivity", "topic_id", "502"},
                {"dgxc://dg/topic_dynamic?topicId=601", "DynamicTopicDetailActivity", "topic_id", "601"},
                {"dgxc://dg/category?categoryId=1&categoryName=Food", "SearchCategoryProductActivity", "title", "Food"},
                {"dgxc://dg/list/list-category.html?categoryId=2", "SearchCategoryProductActivity", "id", "2"},
                {"dgxc://dg/brand_list?brandId=7&brandName=Shiseido", "SearchBrandActivity", "id", "7"},
                {"dgxc://dg/dynamic_detail?dynamicId=701", "DynamicDetailActivity", "dynamic_id", "701"},
                {"dgxc://dg/wanted_detail?wantedId=801", "QiugouDetailActivity", "qiugou_id", "801"},
                {"dgxc://dg/webView?url=https%3A%2F%2F127.0.0.1%2Fa", "com.fenvolin.haidai.webview.WebViewActivity", "url", "https://127.0.0.1/a"},
                {"dgxc://dg/search_result?value=Matcha", "SearchResultsActivity", "query", "Matcha"},
                {"dgxc://dg/comments/index.html?id=30001", "ProductCommentActivity", "item_id", "30001"},
        };
        for (String[] link : links) {
            Activity screen = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])));
            // Example: ShopDetailActivity becomes com.fenvolin.haidai.activity.ShopDetailActivity,
            // while the dotted webview name is used as the full class name.
            String name = link[1].contains(".") ? link[1] : "com.fenvolin.haidai.activity." + link[1];
            // Each link is its own failure message, which names the row that failed.
            assertEquals(link[0], name, screen.getClass().getName());
            assertEquals(link[0], link[3], screen.getIntent().getStringExtra(link[2]));
        }
    }

    /** A page's app link to a web page (type 3) with a percent sign in its title and a query in its url: the page opens with both whole. */
    @Test
    public void aPagesAppLinkOpensThePageWithItsWholeUrlAndTitle() throws Exception {
        Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("dgxc://dg/webView?url=https%3A%2F%2F127.0.0.1%2Fa")));
        android.webkit.WebView view = (android.webkit.WebView) page.findViewById(com.fenvolin.haidai.R.id.webView);
        // True means the client handled the link itself. The title's bare percent sign is not a
        // valid escape, and the url holds its own query, so both must arrive unchanged rather than
        // decoded or cut short.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "kdapp://jump?type=3&title=50%off&url=https://127.0.0.1/b?c=1"));
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the link opened nothing", sent);
        assertEquals("https://127.0.0.1/b?c=1", sent.getStringExtra("url"));
        assertEquals("50%off", sent.getStringExtra("title"));
    }

    /** A chat row's head sends the contact-info action; its screen opens the seller's shop. */
    @Test
    public void chatRowOpensTheContactsInfo() throws Exception {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        IMChatContact contact = new IMChatContact(92001);
        contact.mSid = "2001";
        // Sends the contact-head action the way a chat row would. The started intent is then
        // resolved through the manifest like any other intent.
        ImHelper.sendContactHeadClickBroadcast(main, contact, 0, 0);
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the row started nothing", sent);
        Activity info = open(sent);
        assertTrue(info instanceof IMContactInfoActivity);

        Intent shop = null;
        // The shop may start some time after the contact screen is created, so this polls for up
        // to 15 s of wall time. Each round moves the main looper's clock on by 100 ms and runs
        // whatever falls due, sleeps 20 ms for other threads, then takes any started intent.
        for (long end = System.currentTimeMillis() + 15000; shop == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shop = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("no shop opened", shop);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2001", shop.getStringExtra("sellerID"));
    }
}
