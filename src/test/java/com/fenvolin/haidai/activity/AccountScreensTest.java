/*
 * Drives the account screens under Robolectric against local servers. Each test opens the main
 * tabs on the account tab, clicks an entry, takes the intent that click started and builds the
 * screen from it, then types, presses and polls until the servers' answers have been handled. A
 * login host runs for the whole class, while a gateway and an IM server are started before each
 * test and stopped after it. GatewayState.running() lets a test read what the gateway recorded,
 * such as a sent sign-up code or a stored user. Tests that need a user seed the login with
 * loggedInAs instead of typing it.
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
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.CouponService;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponFetchMsg;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponFetchMsg;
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
 * The account screens beyond the login, as a user reaches them from the account tab: sign-up with a
 * new phone, the nickname, the collected shops, the coupons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountScreensTest {
    /**
     * Started before each test and stopped after it, on the default port, so each test talks to a
     * newly started gateway.
     */
    private GatewayServer gateway;
    private ImServer im;
    /** One for the class, as in AccountTest: the app's HTTP client keeps its connections open. */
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
     * The gateway and IM server must be up before any screen is built, since the screens call them
     * as soon as they open.
     */
    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
        im = ImServer.start(ImServer.DEFAULT_PORT);
    }

    /**
     * Runs the main looper about fifty times with 20 ms pauses, roughly a second, so that answers
     * still on their way are handled in this test before the servers stop under them.
     */
    @After
    public void tearDown() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        im.stop();
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls done every 10 ms and idles the main looper between polls, because the servers answer
     * on other threads and the app posts the results to the main thread. After ten seconds it
     * fails with an AssertionError that names what. The final idle runs whatever the last answer
     * posted once done holds.
     */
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
     * Consumes the next started intent from the shadow application, so successive calls return
     * successive starts and the order of calls must follow the order of clicks. It fails if
     * nothing was started or if a different screen was started.
     */
    private static Intent opened(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() takes the screen through create, start and resume, so its views exist and it has
     * made its opening calls.
     */
    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Idles the looper once after switching tabs so the account fragment is attached before tests
     * look up its views.
     */
    private static ActivityController<MainTabsActivity> accountTab() {
        ActivityController<MainTabsActivity> tabs = Robolectric.buildActivity(MainTabsActivity.class).setup();
        tabs.get().setCurrentTab(MainTabsActivity.TAB_ACCOUNT);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * The JSON is assembled by string concatenation and parsed with the flag set to true. Saving
     * the user info, then the uid and kduss, then calling onLogin puts the app in the same
     * logged-in state that a real login leaves.
     */
    private static void loggedInAs(String userId, String name, String kduss) {
        FenvolinUserInfo user = FenvolinUserInfo.parse("{\"userID\":\"" + userId + "\",\"name\":\"" + name
                + "\",\"kduss\":\"" + kduss + "\"}", true);
        AuthorityUtils.saveUserInfo(app(), user);
        AuthorityUtils.saveLoginInfo(userId, kduss);
        AuthorityUtils.onLogin(app(), "default");
    }

    /** A gateway call's answer: its data or its status. */
    private static final class Answer<T> extends VapCallback<T> {
        /**
         * The fields are volatile so that the polling thread sees writes made on whichever thread
         * delivers the callback. Since done is written last, a read of done as true also makes the
         * earlier write to data or status visible.
         */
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

        /**
         * A status left null after await means the call finished through onData.
         */
        Answer<T> await() throws InterruptedException {
            waitFor("the gateway", () -> done);
            return this;
        }
    }

    /**
     * Walks the tree depth first and collects the text of each visible TextView. A view that is
     * not VISIBLE is skipped together with its whole subtree, so hidden rows never reach the
     * result.
     */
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

    @Test
    public void signUpWithANewPhoneEndsLoggedIn() throws Exception {
        ActivityController<MainTabsActivity> tabs = accountTab();
        tabs.get().findViewById(R.id.login).performClick();
        MainAccountLoginActivity login = show(MainAccountLoginActivity.class, opened(MainAccountLoginActivity.class));
        login.findViewById(R.id.go_account_register).performClick();

        InputMobileNumberActivity phone = show(InputMobileNumberActivity.class, opened(InputMobileNumberActivity.class));
        ((TextView) phone.findViewById(R.id.mobile_number)).setText("13900005555");
        // The number is typed without a country code. The gateway records the code under the
        // number with the 86- prefix, which is the key the lookups below use.
        phone.findViewById(R.id.next_btn).performClick();

        // the password screen asks the gateway to send the code to the phone
        SetPasswordActivity password = show(SetPasswordActivity.class, opened(SetPasswordActivity.class));
        // Reads the state of the gateway started in setUp. The code only exists once the password
        // screen's request has reached it, hence the wait.
        GatewayState state = GatewayState.running();
        waitFor("the code", () -> state.sentRegCode("86-13900005555") != null);
        ((TextView) password.findViewById(R.id.editview_code)).setText(state.sentRegCode("86-13900005555"));
        ((TextView) password.findViewById(R.id.edittext_login_pwd)).setText("secret55");
        ((TextView) password.findViewById(R.id.edittext_login_pwd_confirm)).setText("secret55");
        password.findViewById(R.id.button_submit).performClick();
        // The screen finishing is the signal that sign-up has completed. The login state is
        // checked only after that.
        waitFor("the sign-up", password::isFinishing);

        assertTrue(AuthorityUtils.isLoggedIn());
        // The account made by sign-up is looked up by its phone field. Its user_id and kduss must
        // match what the app stored.
        String userId = state.user("phone", "86-13900005555").getString("user_id");
        assertEquals(userId, AuthorityUtils.getUserId());
        assertEquals(state.user("phone", "86-13900005555").getString("kduss"), AuthorityUtils.getKduss());
    }

    @Test
    public void signUpWithAWrongCodeShowsInvalidCodeAndMakesNoAccount() throws Exception {
        // the password screen as the phone screen opens it for a sign-up
        Intent intent = new Intent(app(), SetPasswordActivity.class);
        // These extras reproduce what the phone screen passes, so the password screen opens
        // straight into sign-up for this number.
        intent.putExtra("type", 1);
        intent.putExtra("shouldEnterVeritify", true);
        intent.putExtra("mobilenum", "86-13900006666");
        SetPasswordActivity password = show(SetPasswordActivity.class, intent);
        GatewayState state = GatewayState.running();
        waitFor("the code", () -> state.sentRegCode("86-13900006666") != null);
        // Picks a code that cannot match the one sent. If the gateway sent 000000 the test types
        // 000001; for any other code it types 000000.
        String wrong = state.sentRegCode("86-13900006666").equals("000000") ? "000001" : "000000";
        ((TextView) password.findViewById(R.id.editview_code)).setText(wrong);
        ((TextView) password.findViewById(R.id.edittext_login_pwd)).setText("secret66");
        ((TextView) password.findViewById(R.id.edittext_login_pwd_confirm)).setText("secret66");
        password.findViewById(R.id.button_submit).performClick();
        // The refusal comes back asynchronously, so the test waits until an AlertDialog is the
        // latest dialog.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("验证码无效", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(AuthorityUtils.isLoggedIn());
        // On a refused code the screen stays open so the user can retry, and the gateway holds no
        // user for the number.
        assertFalse(password.isFinishing());
        assertNull(state.user("phone", "86-13900006666"));
    }

    @Test
    public void nicknameChangedFromTheUserInfoIsKeptByTheGateway() throws Exception {
        // The seeded user's stored name is what the nickname view is expected to show first.
        loggedInAs("1001", "Lin Wei", "kduss-1001");
        accountTab().get().findViewById(R.id.enter_user_info).performClick();
        UserInfoActivity info = show(UserInfoActivity.class, opened(UserInfoActivity.class));
        TextView nickname = (TextView) info.findViewById(R.id.nickname);
        assertEquals("Lin Wei", nickname.getText().toString());

        info.findViewById(R.id.nickname_layout).performClick();
        Intent edit = opened(EditNicknameActivity.class);
        // The editor is kept as a controller because its activity is needed again in the lambda
        // and for its result below.
        ActivityController<EditNicknameActivity> editor = Robolectric.buildActivity(EditNicknameActivity.class, edit).setup();
        ((TextView) editor.get().findViewById(R.id.nickname_input)).setText("Lin W");
        // The save button sits in the action bar's custom view, not in the content view.
        editor.get().getSupportActionBar().getCustomView().findViewById(R.id.action_register).performClick();
        waitFor("the save", () -> editor.get().isFinishing());

        // The new name has to reach both the gateway's stored user and the locally saved user
        // info.
        assertEquals("Lin W", GatewayState.running().user("user_id", "1001").getString("name"));
        assertEquals("Lin W", AuthorityUtils.getUserInfo(app()).name);
        // The two screens were built separately, so the editor's result code and intent are passed
        // to the info screen by hand. The nickname label is checked only after that hand-over.
        shadowOf(info).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        assertEquals("Lin W", nickname.getText().toString());
    }

    /** A shop owner (not a daigou seller), stored as the login stores him (his shop as the gateway's shop detail gives it), renames himself: the stored user keeps his shop and country code. */
    @Test
    public void aShopOwnersNicknameChangeKeepsHisShopAndCountryCode() throws Exception {
        // User 2002 is seeded in the gateway, so its name and kduss come from the gateway's own
        // record.
        com.alibaba.fastjson.JSONObject u = GatewayState.running().user("user_id", "2002");
        FenvolinUserInfo user = FenvolinUserInfo.parse("{\"userID\":\"2002\",\"name\":\"" + u.getString("name") + "\",\"kduss\":\""
                + u.getString("kduss") + "\",\"country_code\":\"86\",\"passUpdated\":1}", true);
        // Round-trips the gateway's shop JSON through fastjson into a ShopDetailData, the same
        // shape the user carries after login.
        user.shopBean = com.alibaba.fastjson.JSON.parseObject(GatewayState.running().shop("2002").toJSONString(),
                com.jalnelix.vap.globalbuy.model.shop.ShopDetailData.class);
        AuthorityUtils.saveUserInfo(app(), user);
        AuthorityUtils.saveLoginInfo("2002", u.getString("kduss"));
        AuthorityUtils.onLogin(app(), "default");

        accountTab().get().findViewById(R.id.enter_user_info).performClick();
        UserInfoActivity info = show(UserInfoActivity.class, opened(UserInfoActivity.class));
        info.findViewById(R.id.nickname_layout).performClick();
        ActivityController<EditNicknameActivity> editor = Robolectric.buildActivity(EditNicknameActivity.class,
                opened(EditNicknameActivity.class)).setup();
        ((TextView) editor.get().findViewById(R.id.nickname_input)).setText("Shop Owner");
        editor.get().getSupportActionBar().getCustomView().findViewById(R.id.action_register).performClick();
        waitFor("the save", () -> editor.get().isFinishing());

        // The checks after the rename cover the shop id, the shop name taken from the shop bean
        // and the country code from the parsed JSON. These are the fields a rename could drop.
        FenvolinUserInfo saved = AuthorityUtils.getUserInfo(app());
        assertEquals("Shop Owner", saved.name);
        assertEquals("2002", saved.shopId);
        assertEquals("Seoul Beauty", saved.shopName);
        assertEquals("86", saved.countryCode);
    }

    @Test
    public void savingAnUntouchedEmptySignatureIsRefused() throws Exception {
        loggedInAs("1002", "Chen Yu", "kduss-1002");
        accountTab().get().findViewById(R.id.enter_user_info).performClick();
        UserInfoActivity info = show(UserInfoActivity.class, opened(UserInfoActivity.class));
        info.findViewById(R.id.sign_layout).performClick();
        EditSignatureActivity editor = show(EditSignatureActivity.class, opened(EditSignatureActivity.class));
        // The save is pressed without anything typed. The refusal is synchronous, so the toast and
        // the still-open screen are checked right away with no wait.
        editor.getSupportActionBar().getCustomView().findViewById(R.id.action_register).performClick();
        assertEquals("个性签名不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void collectedShopsListShowsWhatTheGatewayHolds() throws Exception {
        loggedInAs("1001", "Lin Wei", "kduss-1001");
        // Collects shop 2002 through the gateway directly before the screen opens, so the list has
        // one known entry.
        ReqSingleUser shop = new ReqSingleUser();
        shop.setUserId("2002");
        Answer<GlobalBuyRequest> collected = new Answer<>();
        VapCore.getInstance().getService(CollectService.class).collectUser(shop, collected);
        assertNull(collected.await().status);

        accountTab().get().findViewById(R.id.buyer_attentions_num).performClick();
        CollectShopActivity screen = show(CollectShopActivity.class, opened(CollectShopActivity.class));
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously. Polling the visible texts waits for the collected shop's
        // name, and the second check shows that a shop that was not collected stays off the list.
        waitFor("the collected shops", () -> texts(root).contains("Seoul Beauty"));
        assertTrue(!texts(root).contains("Tokyo Select"));
    }

    @Test
    public void myCouponsListTheUsersCoupons() throws Exception {
        loggedInAs("1001", "Lin Wei", "kduss-1001");
        // Fetches coupon 1101 of seller 2001 for the logged-in user, so exactly that coupon should
        // be in the user's list.
        ReqCouponFetchMsg fetch = new ReqCouponFetchMsg();
        fetch.setSellerId("2001");
        fetch.setCouponId("1101");
        Answer<ResCouponFetchMsg> fetched = new Answer<>();
        VapCore.getInstance().getService(CouponService.class).fetchCoupon(fetch, fetched);
        assertNull(fetched.await().status);

        accountTab().get().findViewById(R.id.ht_buyer_coupon_view).performClick();
        MyCouponActivity screen = show(MyCouponActivity.class, opened(MyCouponActivity.class));
        View root = screen.getWindow().getDecorView();
        // Coupons are matched by their condition text. The list should show the fetched coupon's
        // text and not the other coupon's.
        waitFor("the coupons", () -> texts(root).contains("满100可用"));
        assertTrue(!texts(root).contains("满300可用"));
    }
}
