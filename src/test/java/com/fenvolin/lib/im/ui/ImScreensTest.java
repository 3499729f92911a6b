package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessageEditActivity;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessageListActivity;
import com.qualator.lib.connect.ipc.ConnectProcessConnection;
import com.qualator.lib.connect.ipc.ConnectService;
import com.qualator.lib.connect.support.ConnectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import localserver.im.ImHttp;
import localserver.im.ImServer;

/**
 * IM's screens against the IM replacement server: alice logs in through the app's IM client (as in
 * ImChatTest), then uses the screens. ImUrls names the IM HTTP side at 127.0.0.1:18085, so its
 * replacement listens there.
 */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    static final long ALICE = 1001, BOB = 1002;
    ImServer server;
    ImHttp http;
    Application app;

    @Before
    public void setUp() throws Exception {
        Field analyticsSwitch = Class.forName("com.fenvolin.lib.analysis.StatisticsConfigManager").getDeclaredField("mSwitchModel");
        analyticsSwitch.setAccessible(true);
        analyticsSwitch.set(null, null);
        server = ImServer.start(0);
        server.addUser(ALICE, "token-a", "alice");
        server.addUser(BOB, "token-b", "bob");
        http = ImHttp.start(18085, server);
        app = RuntimeEnvironment.getApplication();
        // the image library, as the app starts it (its native decoders do not load on the JVM)
        com.facebook.soloader.SoLoader.setInTestMode();
        com.qualator.wdimage.imagelib.ImageLoader.getInstance().init(app, com.qualator.wdimage.imagelib.ImageConfig.newBuilder().build());
        // the connect side runs in this process under its ":connect" name (see ImChatTest)
        Field name = ConnectHelper.class.getDeclaredField("processName");
        name.setAccessible(true);
        name.set(null, app.getPackageName() + ":connect");
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        ActivityManager.RunningAppProcessInfo connect = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":connect", Process.myPid() + 1, null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(main, connect));
        ConnectHelper.getPrefs(app).putString("connect_server_config",
                "{\"entry\":[{\"address\":\"127.0.0.1\",\"port\":" + server.getPort() + ",\"weight\":1}],\"safelink\":[]}");
        ConnectHelper.getPrefs(app).putLong("last_check_server_time", System.currentTimeMillis());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectService.class),
                ConnectProcessConnection.getInstance(app).getBinder());
        Robolectric.buildService(ConnectService.class).create();
        ImClient.getInstance().init(app);
        ImClient.getInstance().login(app, IMConstants.LoginUserType.USER_TYPE_BUYERS, "" + ALICE, "token-a", true);
        assertNotNull("alice logs in", waitFor(() -> ImSessionManager.getInstance().isLoggedIn()));
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().logout();
        waitFor(() -> !server.isOnline(ALICE));
        http.stop();
        server.stop();
    }

    static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * One flow, because the IM client and the connect side are process-wide singletons (as in
     * ImChatTest): alice logs in once and uses the screens.
     */
    @Test
    public void imScreensAfterOneLogin() throws Exception {
        quickReplyAddedUsedAndDeleted();
        customerServiceSeatsListed();
        recentConversationsListLoads();
    }

    /**
     * The quick-reply screen: "add" opens the editor, the text is sent to the IM HTTP side and kept
     * in the user's database, and the list shows it; a fresh screen reads it back from the server,
     * a tap hands it to the chat, and the managed list deletes it after a confirm.
     */
    private void quickReplyAddedUsedAndDeleted() throws Exception {
        Intent start = new Intent(app, ShortCutMessageListActivity.class).putExtra("chat_type", 0);
        ShortCutMessageListActivity list = Robolectric.buildActivity(ShortCutMessageListActivity.class, start).setup().get();
        ListView listView = list.findViewById(R.id.im_shortcut_message_listview);

        list.findViewById(R.id.im_rly_shortcut_message_bottom).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ShortCutMessageEditActivity.class.getName(), editIntent.getComponent().getClassName());
        ActivityController<ShortCutMessageEditActivity> edit = Robolectric.buildActivity(ShortCutMessageEditActivity.class, editIntent).setup();
        ((EditText) edit.get().findViewById(R.id.im_edit_shortcut_message_change_content)).setText("稍等，马上发货");
        assertEquals("7/300", ((TextView) edit.get().findViewById(R.id.im_edit_shortcut_message_change_num)).getText().toString());
        edit.get().findViewById(R.id.finish).performClick();
        assertNotNull("the editor closes after the server's answer", waitFor(() -> edit.get().isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(edit.get()).getResultCode());

        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ChatDatabase.getInstance().getShortCutMessages().size());
        assertEquals("稍等，马上发货", ((ShortCutMessageItemText) () -> listView).text(0));

        // a new screen shows what the server keeps
        ChatDatabase.getInstance().replaceShortCutMessages(new java.util.ArrayList<>());
        ShortCutMessageListActivity again = Robolectric.buildActivity(ShortCutMessageListActivity.class, start).setup().get();
        ListView againView = again.findViewById(R.id.im_shortcut_message_listview);
        assertNotNull("read back", waitFor(() -> againView.getAdapter().getCount() > 0 && ((ShortCutMessageItemText) () -> againView).text(0) != null));
        assertEquals("稍等，马上发货", ((ShortCutMessageItemText) () -> againView).text(0));

        // used: a tap hands the text back to the chat
        againView.performItemClick(null, againView.getHeaderViewsCount(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("稍等，马上发货", shadowOf(again).getResultIntent().getStringExtra("content"));

        // deleted from the managed list after the confirm: once the server has it deleted, gone from the screen and the database
        ShortCutMessageListActivity manage = Robolectric.buildActivity(ShortCutMessageListActivity.class, start).setup().get();
        ListView manageView = manage.findViewById(R.id.im_shortcut_message_listview);
        ShortCutMessageItemText rows = () -> manageView;
        assertNotNull("listed", waitFor(() -> rows.text(0) != null));
        manage.findViewById(R.id.manage).performClick();
        manageView.getAdapter().getView(manageView.getHeaderViewsCount(), null, manageView)
                .findViewById(R.id.rly_im_shortcut_message_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.im_tv_custom_dialog_positive).performClick();
        assertNotNull("deleted", waitFor(() -> rows.text(0) == null));
        assertEquals(0, ChatDatabase.getInstance().getShortCutMessages().size());
    }

    /**
     * The conversations list, hosted as the app hosts it in a fragment activity: it loads what
     * the IM client holds once it is shown, and its loading indicator goes away. (The client holds
     * no conversation here: ChatDatabase's contact query, which every conversation needs, has
     * blanked column names; see the README.)
     */
    private void recentConversationsListLoads() throws Exception {
        PluginStubFragmentActivity_ host = Robolectric.buildActivity(PluginStubFragmentActivity_.class).setup().get();
        RecentContactFragment fragment = new RecentContactFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getView());
        assertNotNull("loaded", waitFor(() -> fragment.getView().findViewById(R.id.load_status).getVisibility() == android.view.View.GONE));
        assertEquals(com.fenvolin.lib.im.ConversationManager.getInstance().getAllConversations().size(), fragment.adapter.getCount());
        // no conversation in the list: neither load-more nor pull-to-refresh is offered
        assertEquals(false, fragment.listView.isPullLoadEnable());
    }

    /**
     * The customer-service switch: a shop's seats come from the IM server and are listed by name.
     */
    private void customerServiceSeatsListed() throws Exception {
        server.addSeat(ALICE, 2001L, "seat-a");
        server.addSeat(ALICE, 2002L, "seat-b");
        Intent start = new Intent(app, com.fenvolin.lib.im.ui.customerservice.IMServerSwitchActivity.class).putExtra("connect_user", BOB);
        Activity screen = Robolectric.buildActivity(com.fenvolin.lib.im.ui.customerservice.IMServerSwitchActivity.class, start).setup().get();
        ListView list = screen.findViewById(R.id.im_id_custom_service_list);
        // the seats are stored from the answer's thread and shown by refreshList, which the screen's handler runs after
        assertNotNull("seats listed", waitFor(() -> list.getAdapter().getCount() == 2
                && screen.findViewById(R.id.im_id_loading_view).getVisibility() == android.view.View.GONE));
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.im_id_loading_view).getVisibility());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.im_custom_service_name);
        assertEquals("seat-a", name.getText().toString());
    }

    /** The text of a row of a quick-reply list, as the adapter binds it. */
    interface ShortCutMessageItemText {
        ListView list();

        default String text(int row) {
            ListView list = list();
            int position = row + list.getHeaderViewsCount();
            if (position >= list.getAdapter().getCount()) return null;
            android.view.View view = list.getAdapter().getView(position, null, list);
            TextView content = view.findViewById(R.id.im_shortcut_message_content);
            return content == null ? null : content.getText().toString();
        }
    }
}
