package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.PlatformProcesses;
import com.fenvolin.haidai.PlatformServices;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.router.UrlNavigator;
import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.ui.customerservice.IMServerSwitchActivity;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessageListActivity;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;
import com.fenvolin.lib.im.wire.user.CUserLoginReq;
import com.fenvolin.lib.im.wire.user.EConstPBUserTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.function.BooleanSupplier;

import localserver.app.AppServer;
import localserver.gateway.GatewayServer;
import localserver.im.ImPeer;
import localserver.im.ImServer;
import okio.ByteString;

/**
 * Chat from the app, on the host that runs the IM connection's service as Android does (see
 * start/robolectric.properties). One flow, in a JVM of its own: the IM client is a process-wide
 * singleton. No IM HTTP side runs, so the client takes its server from the asset server.conf.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = { PlatformServices.class, PlatformProcesses.class })
public class ChatTest {
    private GatewayServer gateway;
    private AppServer loginHost;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
        loginHost = AppServer.start(AppServer.DEFAULT_PORT);
        im = ImServer.start(ImServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().logout();
        await("offline", () -> !im.isOnline(1001) && !im.isOnline(2101));
        im.stop();
        loginHost.stop();
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent nextStarted(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The main tabs, logged in from the account tab's login screen. */
    private static MainTabsActivity logInFromAccountTab(String phone, String password) {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        main.setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login).performClick();
        MainAccountLoginActivity login = Robolectric.buildActivity(MainAccountLoginActivity.class,
                nextStarted(MainAccountLoginActivity.class)).setup().get();
        ((TextView) login.findViewById(R.id.go_account_account)).setText(phone);
        ((TextView) login.findViewById(R.id.go_account_password)).setText(password);
        login.findViewById(R.id.go_account_login).performClick();
        return main;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The account tab's login brings the user online on the IM server; the seller, whom the user
     * asked before (the server's history), comes with the contact list; the product's 咨询 asks for
     * the chat with the seller, and the shop's 联系卖家 opens it; its more panel offers the quick replies, and the seller's contact info opens the shop.
     */
    @Test
    public void loginComesOnlineAndTheProductOpensTheChatWithTheSeller() throws Exception {
        MainTabsActivity main = logInFromAccountTab("13800001001", "pass1001");
        await("online on the IM server", () -> im.isOnline(1001));
        await("the seller from the contact list", () -> {
            try {
                return "Tokyo Select".equals(ContactManager.getContact(92001, 0).mName);
            } catch (android.database.sqlite.SQLiteException notInMemory) {
                return false;
            }
        });

        assertTrue(UrlNavigator.create(main).open("dgxc://dg/goods_detail?id=30001"));
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                nextStarted(ProductDetailActivity.class)).setup().get();
        await("the product", () -> product.productData != null);
        withText(product.getWindow().getDecorView(), "咨询").performClick();
        Intent productChat = nextStarted(ImChatActivity.class);
        assertEquals(92001L, productChat.getLongExtra("key_to_userid", 0));
        // that chat's product card needs the user's own contact, which ChatDatabase's blank query
        // cannot give (README), so the chat is opened from the shop's 联系卖家, which sends no card
        assertTrue(UrlNavigator.create(main).open("dgxc://dg/shop_detail?id=2001"));
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                nextStarted(ShopDetailActivity.class)).setup().get();
        await("the shop", () -> shop.shopData.isImAvailable);
        shop.onContactSeller(null);
        Intent chatIntent = nextStarted(ImChatActivity.class);
        assertEquals(92001L, chatIntent.getLongExtra("key_to_userid", 0));
        ActivityController<ImChatActivity> chatScreen = Robolectric.buildActivity(ImChatActivity.class, chatIntent).setup();
        ImChatActivity chat = chatScreen.get();
        ListView messages = (ListView) chat.findViewById(R.id.list);
        await("the conversation", () -> messages.getAdapter() != null);
        assertEquals("Tokyo Select", chat.getTitle().toString());
        chat.findViewById(R.id.btn_more).performClick();
        View shortcuts = chat.findViewById(R.id.btn_shortcut_message);
        assertEquals(View.VISIBLE, shortcuts.getVisibility());
        shortcuts.performClick();
        nextStarted(ShortCutMessageListActivity.class);

        // a voice held on the talk button for half a second is handed to the chat when released,
        // which shows 说话时间太短 for a moment instead of sending it (a longer one goes on to be sent,
        // and its message needs the user's own contact, which ChatDatabase's blank query cannot give, README)
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        View tip = chat.findViewById(R.id.recording_container);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 500, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("说话时间太短", ((TextView) tip.findViewById(R.id.recording_hint)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(View.GONE, tip.getVisibility());

        // the contact info, with the seller's contact as a message row's head click sends it
        // (ImHelper.sendContactHeadClickBroadcast; its action is routed by the manifest): the shop opens
        IMChatContact seller = (IMChatContact) ContactManager.getContact(92001, 0);
        Intent info = new Intent(app(), IMContactInfoActivity.class).putExtra("contact", seller).putExtra("key_chat_type", 0);
        Robolectric.buildActivity(IMContactInfoActivity.class, info).setup();
        await("the shop", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && ShopDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("2001", shadowOf(app()).getNextStartedActivity().getStringExtra("sellerID"));
        // closed before the logout: an open chat reloads its conversation, which a cleared cache cannot give
        chatScreen.destroy();
    }

    /**
     * A buyer writes to shop 2001 (as its 联系卖家 chat sends); a seat of the shop logs in (its IM
     * login answers the shop's main account as suid) and gets the shop's conversations; the buyer's
     * chat (opened with the intent the conversations list's row builds: the list stays empty, README) offers the
     * switch, which lists the shop's seats and hands the conversation to the other seat; the chat closes.
     */
    @Test
    public void seatOfTheShopSwitchesItsChatToAnotherSeat() throws Exception {
        try (ImPeer buyer = new ImPeer(ImServer.DEFAULT_PORT)) {
            buyer.uid = 1001;
            buyer.send("user", "login", new CUserLoginReq("1001", "kduss-1001", EConstPBUserTypes.PB_USER_TYPE_BUYERS, "", null, ByteString.EMPTY));
            assertEquals(Integer.valueOf(200000), buyer.await("login").code);
            buyer.send("msg", "send", new CMsgPBContent(1001L, 92001L, 1L, 0L, 0, 1, "Two boxes, please", "{}", 1, null, 0, 0L, 1, 0, ByteString.EMPTY));
            assertEquals(Integer.valueOf(200000), buyer.await("send").code);
        }
        MainTabsActivity main = logInFromAccountTab("13800002101", "pass2101");
        await("online on the IM server", () -> im.isOnline(2101));
        await("a child of the shop's main account", () -> ImSessionManager.getInstance().getChildUid() == 92001);
        await("the buyer from the contact list", () -> {
            try {
                return "Lin Wei".equals(ContactManager.getContact(1001, 0).mName);
            } catch (android.database.sqlite.SQLiteException notInMemory) {
                return false;
            }
        });

        // the intent RecentContactFragment builds for the buyer's row, sent as startActivitySafely sends it
        ImTaskExecutor.startActivitySafely(main, new Intent(BroadcastActions.startChatAction(main)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("key_to_userid", 1001L).putExtra("key_chat_type", 0).putExtra("key_title", "Lin Wei"));
        Intent rowIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals("the row opens nothing", BroadcastActions.startChatAction(main), rowIntent.getAction());
        assertEquals(ImChatActivity.class.getName(), app().getPackageManager().resolveActivity(rowIntent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // a new-message notification's fallback (MessageNotifier.buildIntent) opens the conversation list
        assertEquals(ImListActivity.class.getName(), app().getPackageManager().resolveActivity(
                new Intent(BroadcastActions.startChatListAction(main)), PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        ActivityController<ImChatActivity> chatScreen = Robolectric.buildActivity(ImChatActivity.class, rowIntent).setup();
        ImChatActivity chat = chatScreen.get();
        View convert = chat.findViewById(R.id.layout_convert_conversation);
        assertEquals(View.VISIBLE, convert.getVisibility());
        convert.performClick();
        Intent switchIntent = nextStarted(IMServerSwitchActivity.class);
        assertEquals(1001L, switchIntent.getLongExtra("connect_user", 0));
        ActivityController<IMServerSwitchActivity> seatsScreen = Robolectric.buildActivity(IMServerSwitchActivity.class, switchIntent).setup();
        IMServerSwitchActivity seats = seatsScreen.get();
        ListView list = (ListView) seats.findViewById(R.id.im_id_custom_service_list);
        await("the shop's seats", () -> list.getAdapter().getCount() == 2);
        View ren = list.getAdapter().getView(1, null, list);
        assertEquals("Ren", ((TextView) ren.findViewById(R.id.im_custom_service_name)).getText().toString());
        list.performItemClick(ren, 1, 1);
        await("the switch", seats::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());
        chatScreen.pause();
        shadowOf(chat).receiveResult(switchIntent, Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        chatScreen.resume();
        assertTrue("the switched chat closes", chat.isFinishing());
        seatsScreen.destroy();
        chatScreen.destroy();
    }
}
