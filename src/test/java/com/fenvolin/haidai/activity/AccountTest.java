/*
 * Exercises the account tab under Robolectric against local servers: logging in by typing a seeded
 * phone and password, the messages for a wrong password and an unknown phone, logging out from the
 * settings, a stale kduss sending the user back to the login, and the collected goods list. A
 * login host lives for the class, and a gateway and IM server live for each test. Each test builds
 * the main tabs, opens the screen a click starts from the captured intent, and uses waitFor or
 * settle to run the main looper while answers arrive on other threads. GatewayState.running()
 * exposes the gateway's seeded users and sessions for the assertions.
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
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.MyAccountFragment;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.collect.ResCollectNum;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.app.AppServer;
import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;
import localserver.im.ImServer;

/**
 * The account tab as a user reaches it from the main tabs: log in with a seeded user's phone and
 * password, log out from the settings, the login screen on a stale login, the collected goods.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountTest {
    private GatewayServer gateway;
    private ImServer im;
    /**
     * One for the class: the app's HTTP client keeps its connections to the login host open across
     * the tests of this JVM (its users and sessions are the running gateway's).
     */
    private static AppServer loginHost;

    @BeforeClass
    public static void startLoginHost() throws Exception {
        loginHost = AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopLoginHost() {
        loginHost.stop();
    }

    /**
     * Both servers must be listening on their default ports before any screen is built, because
     * building one starts gateway calls.
     */
    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
        im = ImServer.start(ImServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() throws InterruptedException {
        // the gateway calls still under way end here, not in the next test
        settle();
        im.stop();
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds (the servers answer on other threads). */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes one intent from the shadow application's queue of started activities. It
     * returns null when none is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Runs the main looper for a second, so that the gateway calls under way are answered. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The tab's calls made logged out are answered first (as on a phone, before a user has typed):
     * their "not logged in" clears the preferences, and a later answer would clear a new login's.
     */
    private static ActivityController<MainTabsActivity> accountTab() throws InterruptedException {
        ActivityController<MainTabsActivity> tabs = Robolectric.buildActivity(MainTabsActivity.class).setup();
        tabs.get().setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
        settle();
        return tabs;
    }

    private static MyAccountFragment accountFragment(MainTabsActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertTrue(shown instanceof MyAccountFragment);
        return (MyAccountFragment) shown;
    }

    /** From the account tab's login entry: the login screen with the phone and password typed in, the login pressed. */
    private static MainAccountLoginActivity logIn(MainTabsActivity main, String phone, String password) {
        main.findViewById(R.id.login).performClick();
        Intent login = nextStarted();
        assertOpens(MainAccountLoginActivity.class, login);
        MainAccountLoginActivity screen = Robolectric.buildActivity(MainAccountLoginActivity.class, login).setup().get();
        ((TextView) screen.findViewById(R.id.go_account_account)).setText(phone);
        ((TextView) screen.findViewById(R.id.go_account_password)).setText(password);
        screen.findViewById(R.id.go_account_login).performClick();
        return screen;
    }

    /** What a gateway call answered: its data or its status. */
    private static final class Answer<T> extends VapCallback<T> {
        volatile T data;
        volatile Status status;
        volatile boolean done;

        @Override
        public void onData(T d) {
            data = d;
            done = true;
        }

        @Override
        public void onStatus(Status s) {
            status = s;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            waitFor("the gateway", () -> done);
            return this;
        }
    }

    /** A seeded user's login as the login screen stores it (user info, uid, kduss, state). */
    private static void loggedInAs(String userId, String name, String kduss) {
        FenvolinUserInfo user = FenvolinUserInfo.parse("{\"userID\":\"" + userId + "\",\"name\":\"" + name
                + "\",\"kduss\":\"" + kduss + "\"}", true);
        AuthorityUtils.saveUserInfo(app(), user);
        AuthorityUtils.saveLoginInfo(userId, kduss);
        AuthorityUtils.onLogin(app(), "default");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Expects the latest dialog to be an AlertDialog with a message view, which is why callers
     * first wait for exactly that.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginFromTheAccountTabShowsTheUserAndTheGatewayCallsCarryItsKduss() throws Exception {
        ActivityController<MainTabsActivity> tabs = accountTab();
        MainTabsActivity main = tabs.get();
        TextView name = (TextView) main.findViewById(R.id.login_info);
        // Before any login the header shows the logged-out label and the register entry is
        // visible.
        assertEquals("未登录", name.getText().toString());
        assertTrue(main.findViewById(R.id.register).isShown());

        MainAccountLoginActivity screen = logIn(main, "13800001001", "pass1001");
        waitFor("the login", () -> screen.isFinishing());
        assertTrue(AuthorityUtils.isLoggedIn());
        assertEquals("1001", AuthorityUtils.getUserId());
        // The expected kduss is read from the gateway's seeded user 1001, the account that owns
        // phone 13800001001.
        String kduss = GatewayState.running().user("user_id", "1001").getString("kduss");
        assertEquals(kduss, AuthorityUtils.getKduss());

        // the login screen closes: the tabs come back
        tabs.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lin Wei", name.getText().toString());
        // the login entries give way to the user, whose signature the gateway holds
        assertFalse(main.findViewById(R.id.login).isShown() || main.findViewById(R.id.register).isShown());
        TextView signature = (TextView) main.findViewById(R.id.txt_buyer_sign);
        // The signature is not part of the stored login. It comes from a separate gateway call, so
        // the test polls for it.
        waitFor("the user's info", () -> "Buying abroad for friends".equals(signature.getText().toString()));
        Answer<ResCollectNum> counts = new Answer<>();
        // A plain request for the collect counts only returns data if the client sent the new
        // kduss. Otherwise the status is put into the failure message.
        VapCore.getInstance().getService(CollectService.class).queryCollectNum(new GlobalBuyRequest(), counts);
        assertNotNull("the gateway took the kduss: " + counts.await().status, counts.data);
    }

    @Test
    public void wrongPasswordShowsTheHostsAnswer() throws Exception {
        ActivityController<MainTabsActivity> tabs = accountTab();
        // The password pass1002 does not match phone 13800001001, which logs in with pass1001 in
        // the test above.
        MainAccountLoginActivity screen = logIn(tabs.get(), "13800001001", "pass1002");
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("您输入的账号或者密码不正确，请重新输入或快捷注册登录", dialogMessage());
        assertFalse(AuthorityUtils.isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unknownPhoneShowsNoSuchAccount() throws Exception {
        logIn(accountTab().get(), "13900000000", "pass1001");
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The expected message ends with a space, and it is compared exactly.
        assertEquals("用户名不存在，请重新输入，或快捷注册登录 ", dialogMessage());
        assertFalse(AuthorityUtils.isLoggedIn());
    }

    @Test
    public void logoutFromTheSettingsClearsTheUser() throws Exception {
        loggedInAs("1001", "Lin Wei", "kduss-1001");
        ActivityController<MainTabsActivity> tabs = accountTab();
        tabs.get().findViewById(R.id.settings).performClick();
        Intent settings = nextStarted();
        assertOpens(SettingActivity.class, settings);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        screen.findViewById(R.id.logout).performClick();
        // The idle lets the logout confirmation dialog be shown before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the logout", () -> screen.isFinishing());

        assertFalse(AuthorityUtils.isLoggedIn());
        // Either a null or an empty userID counts as cleared.
        assertTrue(AuthorityUtils.getUserInfo(app()).userID == null || AuthorityUtils.getUserInfo(app()).userID.isEmpty());
        // the login host ended the session: the old kduss no longer opens the user's calls
        assertEquals(null, GatewayState.running().endSession("kduss-1001"));
        // Resuming the tabs after logout must bring back the logged-out header.
        tabs.pause().resume();
        assertEquals("未登录", ((TextView) tabs.get().findViewById(R.id.login_info)).getText().toString());
    }

    @Test
    public void staleKdussOpensTheLogin() throws Exception {
        // The stored kduss matches no gateway session, so the tab's first calls made with it are
        // refused.
        loggedInAs("1001", "Lin Wei", "kduss-stale");
        accountTab();
        // the tab's collect counts need the user: the gateway answers status 2
        waitFor("the login screen", () -> {
            Intent next = nextStarted();
            return next != null && MainAccountLoginActivity.class.getName().equals(next.getComponent() == null
                    ? resolved(next) : next.getComponent().getClassName());
        });
        assertFalse(AuthorityUtils.isLoggedIn());
    }

    /**
     * Resolves an implicit intent through the package manager with no flags. It returns null when
     * no activity matches.
     */
    private static String resolved(Intent intent) {
        android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void collectedGoodsListShowsWhatTheGatewayHolds() throws Exception {
        loggedInAs("1001", "Lin Wei", "kduss-1001");
        ReqSingleItem item = new ReqSingleItem();
        item.setItemId("30001");
        Answer<GlobalBuyRequest> collected = new Answer<>();
        VapCore.getInstance().getService(CollectService.class).collectItem(item, collected);
        // A null status means collecting item 30001 came back through onData.
        assertNull(collected.await().status);

        ActivityController<MainTabsActivity> tabs = accountTab();
        tabs.get().findViewById(R.id.ht_collect_product_view).performClick();
        Intent list = nextStarted();
        assertOpens(CollectProductActivity.class, list);
        CollectProductActivity screen = Robolectric.buildActivity(CollectProductActivity.class, list).setup().get();
        View root = screen.getWindow().getDecorView();
        // the list shows names without their spaces
        waitFor("the collected goods", () -> texts(root).contains("MatchaKitKat12pack"));
        // The collected item's price is shown as 45.00. An item that was not collected must not
        // appear.
        assertTrue(texts(root).contains("45.00"));
        assertFalse(texts(root).contains("UjiSencha100g"));
    }
}
