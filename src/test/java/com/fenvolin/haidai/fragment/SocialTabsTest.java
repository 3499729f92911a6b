package com.fenvolin.haidai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.fenvolin.haidai.activity.DynamicMeipaiPublishActivity;
import com.fenvolin.haidai.activity.DynamicPublishActivity;
import com.fenvolin.haidai.activity.ImagePreviewActivity;
import com.fenvolin.haidai.activity.LiveDetailActivity;
import com.fenvolin.haidai.activity.LiveListActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.activity.MainTabsActivity;
import com.fenvolin.haidai.activity.MessageTabActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.activity.MyLiveActivity;
import com.fenvolin.haidai.activity.MyLivePulishActivity;
import com.fenvolin.haidai.activity.ProductPublishActivity;
import com.fenvolin.haidai.imagecrop.CropImageActivity;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.widget.UrlSpan;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.im.ui.RecentContactFragment;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;
import com.qualator.upload.Uploader;
import com.qualator.wdimage.imagelib.ImageConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;
import localserver.net.NetServer;

/**
 * The live, dynamic and message tabs as a user reaches them from the main tabs, against the
 * replacement gateway and its seed (live 901; posts 701 with one comment by user 1001, and 702).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SocialTabsTest {

    private GatewayServer gateway;

    /** The host has no native library folder for Fresco's SoLoader (a device has): its test mode, before the app starts. */
    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the gateway's answers come back to the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A click on the publish entry, confirming the notice that it shows when asked to. */
    private static void clickPublish(View publish, boolean confirmNotice) {
        publish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (confirmNotice) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A seeded buyer, stored as the login request stores a login. */
    static void logInAs(String userId, String kduss) {
        AuthorityUtils.saveLoginInfo(userId, kduss);
        AuthorityUtils.onLogin(app(), null);
    }

    /** The main tabs with the tab chosen; a login (user id, kduss) is stored first when given. */
    private static MainTabsActivity mainOn(int tab, String... login) throws InterruptedException {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        if (login.length == 2) {
            logInAs(login[0], login[1]);
        }
        main.setCurrentTab(tab);
        settle();
        return main;
    }

    /** A seeded seller, stored as the login stores it (with the shop the gateway gives). */
    private static void logInSeller(String sellerId) {
        JSONObject u = GatewayState.running().user("user_id", sellerId);
        FenvolinUserInfo user = FenvolinUserInfo.parse("{\"userID\":\"" + sellerId + "\",\"name\":\"" + u.getString("name")
                + "\",\"kduss\":\"" + u.getString("kduss") + "\",\"phone\":\"" + u.getString("phone") + "\",\"qualatorID\":\"" + sellerId + "\",\"passUpdated\":1}", true);
        user.shopBean = JSON.parseObject(GatewayState.running().shop(sellerId).toJSONString(), ShopDetailData.class);
        AuthorityUtils.saveUserInfo(app(), user);
        logInAs(sellerId, u.getString("kduss"));
    }

    /** Seller 2001, stored as the login stores its user and shop, on the account tab. */
    private static MainTabsActivity sellerOnAccountTab() throws InterruptedException {
        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse("{\"userID\":\"2001\",\"qualatorID\":\"2001\","
                + "\"kduss\":\"kduss-2001\",\"passUpdated\":1,\"seller_id\":\"2001\"}", true));
        return mainOn(MainTabsActivity.TAB_ACCOUNT, "2001", "kduss-2001");
    }

    /** A time of the seed as the screens show it. */
    private static String shown(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static DynamicSelectFragment featuredPosts(MainTabsActivity main) {
        DynamicFragment tabs = (DynamicFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        return (DynamicSelectFragment) tabs.getFragment(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void liveTabListsTheLivesAndOpensOne() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_LIVE);
        LiveListFragment lives = (LiveListFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertEquals(1, lives.liveAdapter.getCount());
        assertEquals(View.VISIBLE, lives.listView.getVisibility());
        View row = lives.liveAdapter.getView(0, null, lives.listView);
        assertEquals("Ginza evening walk", text(row, R.id.title_text));
        assertEquals("Tokyo Select", text(row, R.id.name_text));

        lives.listView.performItemClick(null, lives.listView.getHeaderViewsCount(), 0);
        Intent open = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("901", open.getStringExtra("id"));

        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, open).setup().get();
        settle();
        ListView list = (ListView) detail.findViewById(R.id.yfjs_listview);
        ListAdapter rows = list.getAdapter();
        // the list's own refresh header, then the live's header
        View header = rows.getView(list.getHeaderViewsCount() - 1, null, list);
        assertEquals("Ginza evening walk", text(header, R.id.item_title));
        assertEquals("Tokyo Select", text(header, R.id.shop_entry_shop_name));
        // the live's two goods below its header
        assertEquals(list.getHeaderViewsCount() + 2 + list.getFooterViewsCount(), rows.getCount());
    }

    /** The live list screen opened over the live tab (as a live-list push, type 510, opens it; no gateway, so it stays empty) leaves the tab its own lives. */
    @Test
    public void aSecondLiveListLeavesTheLiveTabsLives() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_LIVE);
        LiveListFragment lives = (LiveListFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        gateway.stop();
        Robolectric.buildActivity(LiveListActivity.class, new Intent(app(), LiveListActivity.class)).setup();
        settle();
        assertEquals(1, lives.liveAdapter.getCount());
    }

    @Test
    public void dynamicTabListsPostsAndALikeReachesTheGateway() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC, "1002", "kduss-1002");
        DynamicSelectFragment posts = featuredPosts(main);
        assertEquals(2, posts.dynamicAdapter.getCount());
        assertTrue(posts.listView.getHeight() > 0);
        View row = posts.dynamicAdapter.getView(0, null, posts.listView);
        assertEquals("Seoul Beauty", text(row, R.id.dynamic_detail_follow_count));
        assertEquals(shown(1765200000000L), text(row, R.id.dynamic_detail_seller_desc));
        assertEquals("赞", text(row, R.id.dynamic_detail_fans_count));

        row.findViewById(R.id.dynamic_detail_follow_divider).performClick();
        assertEquals("1", text(row, R.id.dynamic_detail_fans_count));
        settle();

        // the list again from the gateway: the post is liked by this user
        posts.refresh2();
        settle();
        DynamicData post = (DynamicData) posts.dynamicAdapter.getItem(0);
        assertEquals("702", post.dynamicId);
        assertTrue(post.isGood);
        assertEquals(1, post.goods);
    }

    @Test
    public void aLikeWithoutLoginOpensTheLoginAndSendsNothing() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC);
        DynamicSelectFragment posts = featuredPosts(main);
        View row = posts.dynamicAdapter.getView(0, null, posts.listView);
        row.findViewById(R.id.dynamic_detail_follow_divider).performClick();
        Intent login = nextStarted();
        assertEquals(MainAccountLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(310, login.getIntExtra("message_from", 0));
        assertEquals("赞", text(row, R.id.dynamic_detail_fans_count));
        settle();

        posts.refresh2();
        settle();
        DynamicData post = (DynamicData) posts.dynamicAdapter.getItem(0);
        assertEquals(0, post.goods);
    }

    /** A pull to refresh that fails (no gateway) ends its spinner; the posts already shown stay. */
    @Test
    public void aFailedRefreshEndsItsSpinner() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC);
        DynamicSelectFragment posts = featuredPosts(main);
        assertEquals(2, posts.dynamicAdapter.getCount());
        gateway.stop();
        posts.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        posts.listView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        // the pulled header laid out at its height
        shadowOf(Looper.getMainLooper()).idle();
        posts.listView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 1000, 0));
        // the list's own pull header, above the rows
        TextView header = (TextView) posts.listView.getAdapter().getView(0, null, posts.listView);
        assertEquals("正在刷新…", header.getText().toString());
        settle();
        assertEquals("", header.getText().toString());
        assertEquals(2, posts.dynamicAdapter.getCount());
        assertEquals(View.VISIBLE, posts.listView.getVisibility());
    }

    /** The follow tab's badge: a favourite count over 99 shows 99+, a later small count shows its number alone. */
    @Test
    public void theFollowTabBadgeFollowsTheFavouriteCount() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC, "1002", "kduss-1002");
        DynamicFragment tabs = (DynamicFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        View followTab = tabs.tabWidget.getChildAt(1);
        TextView dot = (TextView) followTab.findViewById(R.id.dynamic_tab_tip_image);
        TextView number = (TextView) followTab.findViewById(R.id.dynamic_tab_tip_number);
        Intent fav = new Intent("com.fenvolin.haitao.dunamic_fav_count").putExtra("message_dynamic_fav", 150);
        fav.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(fav);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("99+", number.getText().toString());

        fav.putExtra("message_dynamic_fav", 3);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(fav);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, number.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("3", dot.getText().toString());
    }

    @Test
    public void postDetailShowsItsCommentsAndTakesAReply() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC, "1002", "kduss-1002");
        DynamicSelectFragment posts = featuredPosts(main);
        View row = posts.dynamicAdapter.getView(1, null, posts.listView);
        TextView content = (TextView) row.findViewById(R.id.dynamic_detail_content);
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // the post's text after its topic opens the detail
        spans[spans.length - 1].onClick(content);
        Intent open = nextStarted();
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("701", open.getStringExtra("dynamic_id"));

        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        settle();
        ListView list = (ListView) detail.findViewById(R.id.listView);
        int first = list.getHeaderViewsCount();
        assertEquals("Lin Wei: Please get me two", text(list.getAdapter().getView(first, null, list), R.id.product_user_comment));
        assertEquals("1", text(detail.findViewById(R.id.tv_comment_count).getRootView(), R.id.tv_comment_count));

        // a tap on another user's comment opens the reply input
        list.performItemClick(null, first, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_input_layout).getVisibility());
        ((TextView) detail.findViewById(R.id.comment_input)).setText("Two boxes please");
        detail.findViewById(R.id.button_send).performClick();
        settle();
        assertEquals("Chen Yu 回复 Lin Wei: Two boxes please", text(list.getAdapter().getView(first, null, list), R.id.product_user_comment));
        assertEquals("2", text(detail.findViewById(R.id.tv_comment_count).getRootView(), R.id.tv_comment_count));

        // the detail again from the gateway: the reply is stored under the post
        detail.refresh2();
        settle();
        assertEquals(first + 2 + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertEquals("Chen Yu 回复 Lin Wei: Two boxes please", text(list.getAdapter().getView(first + 1, null, list), R.id.product_user_comment));
    }

    /** A post whose link list names a link its text does not hold: the row shows, with no link placed in it. */
    @Test
    public void aPostLinkMissingFromItsTextPutsNoLinkInTheRow() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC);
        DynamicSelectFragment posts = featuredPosts(main);
        DynamicData post = (DynamicData) posts.dynamicAdapter.getItem(1);
        post.commentResolveUrl.add(JSON.parseObject("{\"show_url\":\"http://t.cn/tea\",\"url\":\"dgxc://dg/shop_detail?id=2001\"}", UrlBean.class));
        View row = posts.dynamicAdapter.getView(1, null, posts.listView);
        TextView content = (TextView) row.findViewById(R.id.dynamic_detail_content);
        assertEquals(0, ((Spanned) content.getText()).getSpans(0, content.length(), UrlSpan.class).length);
    }

    /** Photos in the device's gallery, as the picture picker asks MediaStore for them. */
    public static class Gallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPathSegments().contains("external")) {
                c.addRow(new Object[] {1L, "mine.png", photo, "1765000000000"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A seller publishes from the tab's publish entry: the notice, the shop's actions, a picture
     * picked in the gallery, the text; the picture goes through the upload host and the post, with
     * it, into the follow tab that the app opens after a post.
     */
    @Test
    public void aSellerPublishesAPostWithAPicturePickedInTheGallery() throws Exception {
        NetServer.start(NetServer.DEFAULT_PORT);
        try {
            File photo = new File(app().getCacheDir(), "mine.png");
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(image, "png", photo);
            Gallery.photo = photo.getAbsolutePath();
            ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Gallery.class, "media"));
            // the uploader is one per JVM: back at the app's upload host (upload_host), where other tests may have moved it
            Uploader.getInstance().init(app());
            Uploader.getInstance().setHttps(true);
            logInSeller("2001");
            MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC);

            clickPublish(main.findViewById(R.id.fragment_dynamic_publish_btn), true);
            // the daigou seller's sheet: a post with pictures
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_qiugou).performClick();
            Intent pick = nextStarted();
            assertEquals(AddImagesActivity.class.getName(), pick.getComponent().getClassName());
            AddImagesActivity picker = Robolectric.buildActivity(AddImagesActivity.class, pick).setup().get();
            settle();
            GridView grid = (GridView) picker.findViewById(R.id.gridview);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                // the photo's cell carries the selection mark, the camera's does not
                if (cell.findViewById(R.id.item_select).getVisibility() == View.VISIBLE) {
                    cell.findViewById(R.id.item_image).performClick();
                }
            }
            picker.findViewById(R.id.add_images_done_button).performClick();
            Intent publishIntent = nextStarted();
            assertEquals(DynamicPublishActivity.class.getName(), publishIntent.getComponent().getClassName());

            DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, publishIntent).setup().get();
            ((EditText) publish.findViewById(R.id.content_edit)).setText("Fresh matcha from Uji");
            publish.getSupportActionBar().getCustomView().findViewById(R.id.confirm).performClick();
            settle();
            assertTrue(publish.isFinishing());

            DynamicFocusFragment follow = (DynamicFocusFragment) ((DynamicFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.realtabcontent)).getFragment(1);
            follow.refresh2();
            settle();
            DynamicData post = (DynamicData) follow.dynamicAdapter.getItem(0);
            assertEquals("Fresh matcha from Uji", post.dynamicContent);
            assertEquals(1, post.dynamicImgs.size());
            assertTrue(post.dynamicImgs.get(0).matches("https://127\\.0\\.0\\.1:18081/files/.+"));
        } finally {
            NetServer.stop();
        }
    }

    /**
     * The tab's publish entry shows its notice once: a daigou seller's confirm opens the shop's
     * actions, a buyer's the picker, and the next click goes there without the notice.
     */
    @Test
    public void thePublishNoticeIsConfirmedOnceAndLeadsToItsStep() throws Exception {
        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse("{\"userID\":\"2001\",\"qualatorID\":\"2001\","
                + "\"kduss\":\"kduss-2001\",\"passUpdated\":1,\"seller_id\":\"2001\",\"is_daigou_seller\":1}", true));
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_DYNAMIC, "2001", "kduss-2001");
        View publish = main.findViewById(R.id.fragment_dynamic_publish_btn);
        for (int click = 0; click < 2; click++) {
            clickPublish(publish, click == 0);
            assertNull(nextStarted());
            assertTrue(ShadowDialog.getLatestDialog() instanceof com.fenvolin.haidai.dialog.ShopActionDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }

        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse("{\"userID\":\"1002\",\"kduss\":\"kduss-1002\",\"passUpdated\":1}", true));
        logInAs("1002", "kduss-1002");
        for (int click = 0; click < 2; click++) {
            clickPublish(publish, click == 0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(AddImagesActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    /**
     * A seller opens the notices from the more menu of a screen (here the posts screen): the like
     * and the comment on post 701, newest first, with their times; a comment opens the post with
     * the reply to its writer.
     */
    @Test
    public void noticesListTheLikesAndCommentsOnTheSellersPosts() throws Exception {
        logInSeller("2001");
        DynamicMessageFragment news = notices();
        assertEquals(2, news.adapter.getCount());
        ListView list = (ListView) news.getView().findViewById(R.id.dynamic_favcomment_list_view);
        int first = list.getHeaderViewsCount();
        View comment = list.getAdapter().getView(first, null, list);
        assertEquals("Lin Wei", text(comment, R.id.text_nick_name));
        assertEquals("Please get me two", text(comment, R.id.text_favor_content));
        assertEquals(shown(1765100500000L), text(comment, R.id.text_create_time));
        assertEquals(shown(1765100000000L), text(list.getAdapter().getView(first + 1, null, list), R.id.text_create_time));

        list.performItemClick(comment, first, 0);
        Intent detail = nextStarted();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("dynamic_id"));
        DynamicDetailActivity post = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        assertEquals("回复Lin Wei", ((TextView) post.findViewById(R.id.comment_input)).getHint().toString());
    }

    /** 我的直播 with the gateway out of reach ends its loading on the retry view, which loads the lives once the gateway is back. */
    @Test
    public void myLivesWithoutTheGatewayShowTheRetryView() throws Exception {
        MainTabsActivity main = sellerOnAccountTab();
        gateway.stop();
        main.findViewById(R.id.enter_shop_live).performClick();
        MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class, nextStarted()).setup().get();
        settle();
        View state = mine.findViewById(R.id.loadingView8);
        assertEquals(View.GONE, state.findViewById(R.id.error_loading).getVisibility());
        assertEquals(View.VISIBLE, state.findViewById(R.id.error_alert).getVisibility());

        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
        state.findViewById(R.id.error_retry).performClick();
        settle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iosListView8).getVisibility());
    }

    /**
     * A seller publishes a live from 我的 → 我的直播 → 发布直播: a picture of the gallery, cropped
     * under the app's haidai/ folder and uploaded to the upload host (over https, as the uploader
     * calls it), then the form; the live opens in preview with its title, cover and the buy button,
     * which publishes a product of the seller's own into the live.
     */
    @Test
    public void aSellerPublishesALiveWithItsOwnCoverThenAProductInIt() throws Exception {
        NetServer.start(NetServer.DEFAULT_PORT);
        try {
            // the uploader is one per JVM: back at the app's upload host (upload_host), where other tests may have moved it
            Uploader.getInstance().init(app());
            Uploader.getInstance().setHttps(true);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/mine.png");
            photo.getParentFile().mkdirs();
            BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            img.setRGB(10, 10, 0xff3366);
            ImageIO.write(img, "png", photo);

            MainTabsActivity main = sellerOnAccountTab();
            main.findViewById(R.id.enter_shop_live).performClick();
            MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class, nextStarted()).setup().get();
            settle();
            mine.findViewById(R.id.tv_start_live).performClick();
            Activity form = Robolectric.buildActivity(MyLivePulishActivity.class, nextStarted()).setup().get();
            settle();

            form.findViewById(R.id.iv_add_bg_image).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.to_gallery).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
            settle();
            cropper.findViewById(R.id.ok).performClick();
            assertTrue(new File(Environment.getExternalStorageDirectory(), "haidai/dg_tmp.png").isFile());
            shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
            settle();
            // no 封面图上传失败: the cover is the upload host's
            assertNull(ShadowToast.getTextOfLatestToast());

            ((TextView) form.findViewById(R.id.et_text_comment_input)).setText("Ginza night market");
            ((TextView) form.findViewById(R.id.et_live_video_input)).setText("http://www.meipai.com/media/77");
            ((TextView) form.findViewById(R.id.et_input_product_label)).setText("零食");
            form.findViewById(R.id.tv_add_live_label).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            while (nextStarted() != null) {
                // the picker's and the crop's intents, already followed above
            }
            form.findViewById(R.id.tv_rightbar_title).performClick();
            settle();

            Intent open = nextStarted();
            assertEquals(LiveDetailActivity.class.getName(), open.getComponent().getClassName());
            LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, open).setup().get();
            settle();
            ListView list = (ListView) detail.findViewById(R.id.yfjs_listview);
            View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
            assertEquals("Ginza night market", text(header, R.id.item_title));
            // the form's video link comes back with the live
            assertEquals(View.VISIBLE, header.findViewById(R.id.meipai_video_layout).getVisibility());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.buy_button).getVisibility());

            // the buy button: a product of the seller's own, with three pictures, into this live
            detail.findViewById(R.id.buy_button).performClick();
            Activity goods = Robolectric.buildActivity(ProductPublishActivity.class, nextStarted()).setup().visible().get();
            fillProductForm(goods, "39", photo);
            goods.findViewById(R.id.right_menu).performClick();
            settle();
            assertTrue(goods.isFinishing());
            detail.refresh2();
            settle();
            View product = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
            assertEquals("Hokkaido milk cookies", text(product, R.id.product_title));
            assertEquals("39", text(product, R.id.product_price));
            assertEquals("59", text(product, R.id.product_sales));
        } finally {
            NetServer.stop();
        }
    }

    /** A photo taken sideways (EXIF orientation 6), picked in the gallery as its content uri, shows upright in the crop. */
    @Test
    public void aSidewaysGalleryPhotoShowsUprightInTheCrop() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] plain = jpeg.toByteArray();
        // after the JPEG's start: an APP1 EXIF segment whose one entry is the orientation, 6 (turn 90° clockwise)
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream sideways = new ByteArrayOutputStream();
        sideways.write(plain, 0, 2);
        sideways.write(exif);
        sideways.write(plain, 2, plain.length - 2);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(sideways.toByteArray()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        MainTabsActivity main = sellerOnAccountTab();
        main.findViewById(R.id.enter_shop_live).performClick();
        Robolectric.buildActivity(MyLiveActivity.class, nextStarted()).setup().get().findViewById(R.id.tv_start_live).performClick();
        Activity form = Robolectric.buildActivity(MyLivePulishActivity.class, nextStarted()).setup().get();
        form.findViewById(R.id.iv_add_bg_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.to_gallery).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        settle();
        ImageView image = (ImageView) ((ViewGroup) cropper.findViewById(R.id.cropImageLayout)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    /** A seller edits a live from 我的直播: the form comes filled from the live, the new text shows on its page and in the live tab. */
    @Test
    public void aSellerEditsALiveFromMyLives() throws Exception {
        MainTabsActivity main = sellerOnAccountTab();
        main.findViewById(R.id.enter_shop_live).performClick();
        MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class, nextStarted()).setup().get();
        settle();
        ListView lives = (ListView) mine.findViewById(R.id.iosListView8);
        lives.performItemClick(null, lives.getHeaderViewsCount(), 0);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, nextStarted()).setup().get();
        settle();
        ListView list = (ListView) detail.findViewById(R.id.yfjs_listview);
        list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list).findViewById(R.id.live_header_first_action).performClick();
        Activity form = Robolectric.buildActivity(MyLivePulishActivity.class, nextStarted()).setup().get();
        assertEquals("Ginza evening walk", text(form.getWindow().getDecorView(), R.id.et_text_comment_input));
        // the seeded start (1765300000000) as the form shows it
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1765300000000L)),
                text(form.getWindow().getDecorView(), R.id.tv_select_start_time));

        ((TextView) form.findViewById(R.id.et_text_comment_input)).setText("Ginza sweets walk");
        ((TextView) form.findViewById(R.id.et_live_video_input)).setText("http://www.meipai.com/media/88");
        ((TextView) form.findViewById(R.id.et_input_product_label)).setText("甜点");
        form.findViewById(R.id.tv_add_live_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_rightbar_title).performClick();
        settle();
        assertTrue(form.isFinishing());

        main.setCurrentTab(MainTabsActivity.TAB_LIVE);
        settle();
        LiveListFragment tab = (LiveListFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        View row = tab.liveAdapter.getView(0, null, tab.listView);
        assertEquals("Ginza sweets walk", text(row, R.id.title_text));
        assertEquals("甜点", text(row, R.id.label_location_text));
    }

    /**
     * Two pictures picked for a post (as the picker hands them to the form): the first, tapped in
     * the form, opens its preview, whose delete control takes it out; the form gets the other back.
     */
    @Test
    public void aPickedPictureIsDeletedInItsPreview() throws Exception {
        logInSeller("2001");
        java.util.ArrayList<String> picked = twoPictures();
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent(app(), DynamicPublishActivity.class).putStringArrayListExtra("imgs", new java.util.ArrayList<String>(picked))).setup().visible().get();
        ((GridView) publish.findViewById(R.id.image_gridview)).getChildAt(0).findViewById(R.id.img).performClick();
        Intent open = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().visible().get();
        assertEquals("1/2", text(preview.getWindow().getDecorView(), R.id.pageCounter));
        View delete = preview.findViewById(R.id.closeButton);
        assertTrue(delete.isShown() && delete.getHeight() > 0);
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", text(preview.getWindow().getDecorView(), R.id.pageCounter));
        preview.onBackPressed();
        assertEquals(java.util.Arrays.asList(picked.get(1)), shadowOf(preview).getResultIntent().getStringArrayListExtra("imgs"));
    }

    /** Two pictures, a.png and b.png, in the app's cache: their paths, as the picker hands them on. */
    private java.util.ArrayList<String> twoPictures() throws Exception {
        java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
        for (String name : new String[] {"a.png", "b.png"}) {
            File photo = new File(app().getCacheDir(), name);
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
            picked.add(photo.getAbsolutePath());
        }
        return picked;
    }

    /**
     * Two pictures in the preview: the user swipes to the second and deletes it there; the form
     * gets the first back.
     */
    @Test
    public void thePictureSwipedToIsTheOneDeletedInThePreview() throws Exception {
        java.util.ArrayList<String> picked = twoPictures();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent(app(), ImagePreviewActivity.class).putStringArrayListExtra("imgs", new java.util.ArrayList<String>(picked))).setup().visible().get();
        View pager = preview.findViewById(R.id.pager);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // two frames, as the screen draws them while the page settles; then the pager goes idle
        View screen = preview.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        screen.draw(canvas);
        screen.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", text(preview.getWindow().getDecorView(), R.id.pageCounter));
        preview.findViewById(R.id.closeButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        preview.onBackPressed();
        assertEquals(java.util.Arrays.asList(picked.get(0)), shadowOf(preview).getResultIntent().getStringArrayListExtra("imgs"));
    }

    /** The picker on a phone whose gallery holds no picture: its loading dialog closes. */
    @Test
    public void thePickerOfAnEmptyGalleryClosesItsLoadingDialog() throws Exception {
        Robolectric.buildActivity(AddImagesActivity.class, new Intent(app(), AddImagesActivity.class).putExtra("max", 9)).setup();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A seller's product form with three uploaded pictures and a price of only a decimal point:
     * publishing shows the price range and the form stays open.
     */
    @Test
    public void aProductPriceOfOnlyADecimalPointIsRefused() throws Exception {
        NetServer.start(NetServer.DEFAULT_PORT);
        try {
            Uploader.getInstance().init(app());
            Uploader.getInstance().setHttps(true);
            File photo = new File(app().getCacheDir(), "goods.png");
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
            logInSeller("2001");
            Activity goods = Robolectric.buildActivity(ProductPublishActivity.class,
                    new Intent(app(), ProductPublishActivity.class)).setup().visible().get();
            fillProductForm(goods, ".", photo);
            goods.findViewById(R.id.right_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("价格取值范围为0.01-99999999999.99", ShadowToast.getTextOfLatestToast());
            assertFalse(goods.isFinishing());
        } finally {
            NetServer.stop();
        }
    }

    /** The product form filled in, with the photo picked three times in the gallery and uploaded. */
    private void fillProductForm(Activity goods, String price, File photo) throws Exception {
        ((TextView) goods.findViewById(R.id.descriptionEdit)).setText("Hokkaido milk cookies");
        ((TextView) goods.findViewById(R.id.priceEdit)).setText(price);
        ((TextView) goods.findViewById(R.id.originalPriceEdit)).setText("59");
        ((TextView) goods.findViewById(R.id.stockEdit)).setText("20");
        ((GridView) goods.findViewById(R.id.imageGridView)).getChildAt(0).findViewById(R.id.product_publish_gridview_item_image).performClick();
        Intent pictures = shadowOf(goods).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            picked.add(photo.getPath());
        }
        shadowOf(goods).receiveResult(pictures, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgs", picked));
        settle();
    }

    /**
     * A post's picture, opened as a post's picture grid opens it (from 100, where a tap closes the
     * preview): a two-finger pinch on it keeps the preview open, a tap afterwards closes it.
     */
    @Test
    public void aPinchOnAPostsPictureKeepsItsPreviewOpen() throws Exception {
        File photo = new File(app().getCacheDir(), "pinch.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent open = new Intent(app(), ImagePreviewActivity.class).putExtra("from", 100)
                .putStringArrayListExtra("imgs", new java.util.ArrayList<String>(java.util.Arrays.asList(photo.getAbsolutePath())));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().visible().get();
        View picture = preview.findViewById(R.id.pic);

        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_DOWN, 100, 100));
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200));
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_MOVE, 60, 60, 260, 260));
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 60, 260, 260));
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_UP, 60, 60));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());

        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_DOWN, 100, 100));
        picture.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_UP, 100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }

    /** A touch of one or two fingers (x, y pairs) at once. */
    private static android.view.MotionEvent touch(long downTime, int action, float... xy) {
        int fingers = xy.length / 2;
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[fingers];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, fingers, properties,
                coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** A seller's video post (发动态 → 动态 → a meipai link): its form offers the gateway's topics; the posts screen shows its video with its cover, which plays on a tap. */
    @Test
    public void aSellersVideoPostShowsItsVideo() throws Exception {
        // the seller, as the login stores a seller of a daigou shop
        AuthorityUtils.saveUserInfo(app(), FenvolinUserInfo.parse("{\"userID\":\"2001\",\"qualatorID\":\"2001\","
                + "\"kduss\":\"kduss-2001\",\"passUpdated\":1,\"seller_id\":\"2001\",\"is_daigou_seller\":1}", true));
        logInAs("2001", "kduss-2001");
        MyDynamicActivity posts = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent(app(), MyDynamicActivity.class).putExtra("sellerID", "2001")).setup().get();
        settle();
        posts.findViewById(R.id.layout_add_dynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_dynamic).performClick();
        DynamicMeipaiPublishActivity form = Robolectric.buildActivity(DynamicMeipaiPublishActivity.class, nextStarted()).setup().get();
        settle();
        // its topic picker offers the gateway's topics after its blank entry
        android.widget.SpinnerAdapter topics = ((android.widget.Spinner) form.findViewById(R.id.topic_spinner)).getAdapter();
        assertEquals(3, topics.getCount());
        assertEquals("Haul", ((TopicListBean) topics.getItem(1)).name);
        assertEquals("Street finds", ((TopicListBean) topics.getItem(2)).name);
        ((TextView) form.findViewById(R.id.url_edit_text)).setText("http://www.meipai.com/media/99");
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("Ginza matcha tasting");
        form.getSupportActionBar().getCustomView().findViewById(R.id.submit_button).performClick();
        settle();
        assertTrue(form.isFinishing());

        ListView list = (ListView) posts.findViewById(R.id.list);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Ginza matcha tasting", text(row, R.id.dynamic_detail_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.dynamic_detail_cover_divider).getVisibility());
        // its cover asked of the media host, as the gateway names it after the link
        assertTrue(ImageConfig.getInstance().getPathMap().containsValue("http://127.0.0.1:18083/img/video/http_www_meipai_com_media_99.png"));
        row.findViewById(R.id.dynamic_detail_cover_divider).performClick();
        assertEquals("http://www.meipai.com/media/99", nextStarted().getStringExtra("video_url"));
    }

    /** The notices tab as a seller opens it from the more menu of a screen (here the posts screen). */
    private static DynamicMessageFragment notices() throws InterruptedException {
        MyDynamicActivity posts = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent(app(), MyDynamicActivity.class).putExtra("sellerID", "2001")).setup().get();
        posts.onMessageClick(null);
        Intent open = nextStarted();
        assertEquals(MessageTabActivity.class.getName(), open.getComponent().getClassName());
        MessageTabActivity notices = Robolectric.buildActivity(MessageTabActivity.class, open).setup().get();
        settle();
        MessageTabFragment tabs = (MessageTabFragment) notices.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        return (DynamicMessageFragment) tabs.getFragment(1);
    }

    /** A long press on a notice offers to delete it: the notice leaves the list, also when the notices open again. */
    @Test
    public void aLongPressDeletesANotice() throws Exception {
        logInSeller("2001");
        DynamicMessageFragment news = notices();
        ListView list = (ListView) news.getView().findViewById(R.id.dynamic_favcomment_list_view);
        int first = list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(first, null, list), first, 0);
        TextView delete = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.del_dynamic_msg);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        settle();
        assertEquals(1, news.adapter.getCount());
        assertEquals(1, notices().adapter.getCount());
    }

    /**
     * The tab shows its title over the recent-contacts list; the conversations themselves come
     * from ChatDatabase, whose SQL strings the code hides, so the list stays without rows.
     */
    @Test
    public void messageTabShowsTheRecentContacts() throws Exception {
        MainTabsActivity main = mainOn(MainTabsActivity.TAB_MESSAGE);
        ImListFragment messages = (ImListFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertEquals("消息", messages.titleView.getText().toString());
        RecentContactFragment recent = (RecentContactFragment) messages.getChildFragmentManager().findFragmentByTag("recent");
        assertNotNull(recent);
        assertTrue(recent.isAdded());
        assertNotNull(recent.getView().findViewById(R.id.listview));

        // back on the tab after another: still one list
        main.setCurrentTab(MainTabsActivity.TAB_HOME);
        main.setCurrentTab(MainTabsActivity.TAB_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getChildFragmentManager().getFragments().size());
    }
}
