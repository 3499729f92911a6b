/*
 * Lists the user's shortcut messages and lets them pick, add, edit or delete one. onCreate shows
 * the rows cached in ChatDatabase, then requests the list from the server; parseMessages replaces
 * both the in-memory list and the database copy with the response. Picking a message returns its
 * content with RESULT_OK and closes the screen. Add and edit open ShortCutMessageEditActivity with
 * request code 33, and a RESULT_OK result reloads only from the database. Response handlers update
 * the screen through handler messages 1, 2 and 3 or a posted VisibilityRunnable, and the same
 * messages list object is given to MessageAdapter.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.LoginUser;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ReportHelper;
import com.fenvolin.lib.im.report.util.NetworkUtils;
import com.fenvolin.lib.im.request.ShortCutRequest;
import com.fenvolin.lib.im.ui.IMActivity;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快捷消息页面
 */
public class ShortCutMessageListActivity extends IMActivity implements ListViewListener {
    private static final Logger2 logger = ImHelper.getLogger();
    IOSListView listView;

    private TextView addText;
    private TextView addImageText;

    private TextView errorText;

    private View bottomContainer;
    MessageAdapter adapter;

    LinearLayout loadingContainer;

    //是否处于编辑模式
    boolean editing = false;


    boolean firstLoad = true;

    /**
     * Cleared and refilled in place, never reassigned; this same object is passed to
     * MessageAdapter.
     */
    List<ShortCutMessage> messages = new ArrayList<ShortCutMessage>();

    private int chatType;

    private MessageHandler handler = new MessageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_im_shortcut_message_activity);
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chat_type", -1);
        listView = (IOSListView) findViewById(R.id.im_shortcut_message_listview);
        addText = (TextView) findViewById(R.id.im_tv_shortcut_message_add);
        addImageText = (TextView) findViewById(R.id.im_tv_shortcut_message_add_img);
        bottomContainer = findViewById(R.id.im_ly_bottom_container);
        loadingContainer = (LinearLayout) findViewById(R.id.ly_loading_container);

        // Error text lives in a list footer and starts hidden.
        View errorView = LayoutInflater.from(this).inflate(R.layout.lib_im_shortcut_footer, null);
        errorText = (TextView) errorView.findViewById(R.id.im_tv_shortcut_message_error);
        listView.addFooterView(errorView);
        setErrorVisible(false);
        // Only pull-to-refresh is used; load-more is off and onLoadMore does nothing.
        listView.setPullLoadEnable(false);
        listView.setListViewListener(this);
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        adapter = new MessageAdapter(this, this, messages);
        listView.setAdapter(adapter);
        adapter.setItemActionListener(new MessageListActionListener(this));
        findViewById(R.id.im_rly_shortcut_message_bottom).setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.manage).setOnClickListener(new ManageClickListener(this));
        // Cached rows appear first; the server fetch then overwrites both them and the cache.
        reloadFromDb();
        fetchMessages();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the editor ends edit mode: editing becomes false and the bottom bar shows
        // again.
        if (editing) {
            editing = !editing;
            if (editing) {
                bottomContainer.setVisibility(View.GONE);
            } else {
                bottomContainer.setVisibility(View.VISIBLE);
            }
        }
        // Both type 0 (edit) and type 1 (add) reload from the database only, with no server fetch.
        if (resultCode == Activity.RESULT_OK) {

            int type = data.getIntExtra("type", -1);
            if (type == 0) {
                reloadFromDb();
            } else if (type == 1) {
                reloadFromDb();
            }

        }
    }


    private void setErrorVisible(boolean visible) {
        errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Opens the editor in edit mode (type 0) with the chosen item; unlike startCreateMessage it
     * sends no chat_type extra, so the editor reads -1.
     */
    void editMessage(int pos) {
        ReportHelper.reportQuickMsgModify(this, chatType);
        final ShortCutMessage item = messages.get(pos);
        Intent intent = new Intent(this, ShortCutMessageEditActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("item", item);
        startActivityForResult(intent, 33);
    }

    /**
     * Sends the chosen text back to the caller and closes the list.
     */
    void selectMessage(ShortCutMessage item) {
        ReportHelper.reportQuickMsgSend(this, chatType);
        Intent intent = new Intent();
        intent.putExtra("content", item.content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    final void startCreateMessage() {
        ReportHelper.reportQuickMsgAdd(this, chatType);
        Intent intent = new Intent(this, ShortCutMessageEditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("chat_type", chatType);
        startActivityForResult(intent, 33);
    }


    /**
     * Offline, only an error is shown; with no logged-in user it returns before the spinner
     * appears. Otherwise it shows the spinner and sends the delete request, giving the handler
     * both the item and its position.
     */
    void deleteMessage(final int pos) {
        ReportHelper.reportQuickMsgDelete(this, chatType);
        final ShortCutMessage shortCutMessage = messages.get(pos);
        if (!NetworkUtils.isConnected(ShortCutMessageListActivity.this)) {
            showError((String) getResources().getText(R.string.no_network_error_tip));
        } else {
            final LoginUser logininfo = ImSessionManager.getInstance().getUserInfo();

            if (logininfo == null) {
                logger.debug("get logininfo fail");
                return;
            }
            loadingContainer.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("sid", logininfo.userId);
            params.put("uss", logininfo.kduss);
            params.put("uid", String.valueOf(ImSessionManager.getInstance().getUid()));
            params.put("id", String.valueOf(shortCutMessage.msgId));
            BaseRequest2 request = new ShortCutRequest(this, ShortCutConfig.getDeleteUrl());
            request.setParams(params);
            HttpClientFactory.execute(request, new DeleteResponseHandler(this, shortCutMessage, pos));

        }
    }


    /**
     * Posting to the list view runs the change on the main thread, so it can be called from
     * threads other than the main one.
     */
    void setLoadingVisible(final boolean visible) {
        listView.post(new VisibilityRunnable(this, visible));
    }


    /**
     * Null or empty text is dropped; anything else goes to the handler as message 3 with the text
     * in obj.
     */
    void showError(final String error) {
        if (!TextUtils.isEmpty(error)) {
            Message message = new Message();
            message.what = 3;
            message.obj = error;
            handler.sendMessage(message);

        }
    }

    /**
     * Asks for a refresh as handler message 1; hideLoading uses 2 and showError uses 3.
     */
    final void notifyDataChanged() {
        handler.sendEmptyMessage(1);

    }

    final void hideLoading() {
        handler.sendEmptyMessage(2);

    }


    /**
     * An emptied list ends edit mode and brings the bottom bar back; with items left, or when not
     * editing, nothing changes.
     */
    final void updateEmptyState() {
        if (messages.size() <= 0 && editing) {
            editing = !editing;
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the database on the calling thread and also stops any running pull-to-refresh.
     */
    private void reloadFromDb() {
        messages.clear();
        messages.addAll(ChatDatabase.getInstance().getShortCutMessages());
        listView.stopRefresh();
        notifyDataChanged();
    }


    //获取快捷消息
    private void fetchMessages() {
        LoginUser userInfo = ImSessionManager.getInstance().getUserInfo();

        // Without a logged-in user no request is made and the cached list stays on screen.
        if (userInfo == null) {
            return;
        }
        BaseRequest2 request = new ShortCutRequest(this, ShortCutConfig.getListUrl());
        long uid = ImSessionManager.getInstance().getUid();


        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", userInfo.userId);
        params.put("uss", userInfo.kduss);
        params.put("uid", String.valueOf(uid));
        request.setParams(params);
        HttpClientFactory.execute(request, new LoadResponseHandler(this));
    }

    //处理消息列表
    void parseMessages(JSONObject result) {
        JSONArray messageArray = result.optJSONArray("result");
        List<ShortCutMessage> newList = new ArrayList<ShortCutMessage>();
        if (messageArray != null) {
            for (int i = 0; i < messageArray.length(); ++i) {
                JSONObject messageJson = messageArray.optJSONObject(i);
                ShortCutMessage shortCutMessage = new ShortCutMessage();
                shortCutMessage.content = messageJson.optString("msgData");
                shortCutMessage.msgId = messageJson.optInt("id");
                shortCutMessage.uid = messageJson.optLong("uid");
                shortCutMessage.isDefault = messageJson.optInt("isDefault");
                newList.add(shortCutMessage);

            }
        }
        messages.clear();
        messages.addAll(newList);
        notifyDataChanged();
        // The database is replaced after the in-memory list, so a later reloadFromDb shows this
        // same server snapshot.
        ChatDatabase.getInstance().replaceShortCutMessages(newList);


    }


    //确认删除对话框
    final void confirmDelete(final int pos) {
        // Deletion goes ahead only through the confirm button's listener, which is given the
        // position.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("要删除这条快捷消息吗？");
        dialog.setPositiveButton("确认", new DeleteConfirmListener(this, pos));
        dialog.setNegativeButton("取消", new DismissClickListener(this));
        dialog.show();
    }


    public void onBack(View view) {
        finish();
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh goes to the server; only the editor's results reload from the
        // database.
        fetchMessages();

    }

    @Override
    public void onLoadMore() {

    }

    public void manageMessage() {
        // Managing needs at least one message in the adapter; with none the toggle is ignored.
        if (adapter == null || adapter.getMessages() == null || adapter.getMessages().size() <= 0) {
            return;

        }
        // Edit mode hides the bottom bar and the refresh redraws the rows; leaving it shows the
        // bar again.
        editing = !editing;
        if (editing) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }
        notifyDataChanged();


    }
}
