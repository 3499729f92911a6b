/*
 * Screen for adding or editing one shortcut message. The launching intent's type extra picks the
 * mode: 0 edits the serialized item it carries, 1 starts a new ShortCutMessage, and any other
 * value leaves shortCutMessage null with editMode false. sendMessage checks the network and
 * non-blank input, builds sid, uss and uid parameters from the session, and posts to the edit or
 * the add URL with a response handler that receives this activity and an empty result Intent. The
 * loading flag, set just before the request, blocks repeat sends until setLoading(false) clears
 * it.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.LoginUser;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.NetworkUtils;
import com.fenvolin.lib.im.request.ShortCutRequest;
import com.fenvolin.lib.im.ui.IMActivity;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.BaseRequest2;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷消息编辑页面
 */
public class ShortCutMessageEditActivity extends IMActivity {
    private static final Logger2 logger = ImHelper.getLogger();
    private EditText contentEditText;
    private TextView countText;

    private TextView titleText;
    private TextView finishButton;

    //是否是编辑状态
    private boolean editMode;
    //当前快捷消息
    ShortCutMessage shortCutMessage;

    IMCustomLoadView loadView;
    //加载中，禁止编辑
    private boolean loading = false;

    private int chatType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_im_shortcut_message_edit_activity);
        Intent intent = getIntent();
        // With the -1 default neither branch below runs.
        int type = intent.getIntExtra("type", -1);
        chatType = intent.getIntExtra("chat_type", -1);
        if (type == 0) {
            editMode = true;
            // Edit mode requires an item extra, because setupViews reads its content right away.
            shortCutMessage = (ShortCutMessage) intent.getSerializableExtra("item");
        } else if (type == 1) {
            shortCutMessage = new ShortCutMessage();
            editMode = false;
        }
        contentEditText = (EditText) findViewById(R.id.im_edit_shortcut_message_change_content);
        countText = (TextView) findViewById(R.id.im_edit_shortcut_message_change_num);
        titleText = (TextView) findViewById(R.id.title);
        finishButton = (TextView) findViewById(R.id.finish);
        loadView = (IMCustomLoadView) findViewById(R.id.im_shortcut_message_loading);
        finishButton.setOnClickListener(new EditActivityClickListener(this));
        setupViews(intent);
    }


    private void setupViews(Intent intent) {
        if (editMode) {
            titleText.setText("编辑快捷消息");
            contentEditText.setText(shortCutMessage.content);
            updateCount(shortCutMessage.content.length());
        } else {
            // The add path first shows 300/300, then overwrites it with the message's content
            // length whenever shortCutMessage is set, which type 1 always does.
            updateCount(300);
            titleText.setText("添加快捷消息");
            if (shortCutMessage != null) {
                updateCount(shortCutMessage.content.length());
            }
        }
        // Added after the initial setText, so filling in existing content does not fire the
        // watcher.
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        // Puts the cursor after any existing text.
        contentEditText.setSelection(contentEditText.getText().length());

    }

    final void sendMessage() {
        // Drops taps while a request is in flight.
        if (loading == true) {
            return;
        }
        final String content = contentEditText.getText().toString();
        if (!NetworkUtils.isConnected(ShortCutMessageEditActivity.this)) {
            Toast.makeText(ShortCutMessageEditActivity.this, (String) getResources().getText(R.string.no_network_error_tip), Toast.LENGTH_SHORT).show();
        } else {
            // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
            if (TextUtils.isEmpty(content.trim())) {
                Toast.makeText(ShortCutMessageEditActivity.this, "请输入快捷消息", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            LoginUser userInfo = ImSessionManager.getInstance().getUserInfo();

            // Returns before setLoading, so the screen stays editable and no spinner shows.
            if (userInfo == null) {
                logger.debug("get logininfo fail");
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("sid", userInfo.userId);
            params.put("uss", userInfo.kduss);
            params.put("uid", String.valueOf(ImSessionManager.getInstance().getUid()));
            // Loading is switched on only after every check passes, so each early return above
            // leaves the screen usable.
            setLoading(true);
            // The local object takes the new text before the request is sent, so it holds that
            // text whatever the response.
            shortCutMessage.content = content;
            if (editMode) {
                // Editing also needs the server id of the message; adding sends only the text.
                params.put("id", String.valueOf(shortCutMessage.msgId));
                params.put("msg_data", shortCutMessage.content);
                BaseRequest2 request = new ShortCutRequest(this, ShortCutConfig.getEditUrl());
                request.setParams(params);
                HttpClientFactory.execute(request, new UpdateResponseHandler(this, intent));

            } else {
                params.put("msg_data", shortCutMessage.content);
                BaseRequest2 request = new ShortCutRequest(this, ShortCutConfig.getAddUrl());
                request.setParams(params);
                HttpClientFactory.execute(request, new AddResponseHandler(this, intent));
            }
        }
    }

    //修改字数统计提示
    void updateCount(int count) {
        // The counter always shows 300 as its limit.
        countText.setText(count + "/300");
    }


    public void onBack(View view) {
        finish();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The loading view's visibility follows the flag.
        loadView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }


}
