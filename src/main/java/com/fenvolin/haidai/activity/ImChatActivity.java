/*
 * Hosts a ChatFragment for one conversation. setFragmentArguments reads the intent into the
 * toUserId, chatType and title fields and builds the fragment's arguments. onCreate reuses a
 * "chat" fragment that the fragment manager restored, and adds a new one otherwise. The title
 * comes from the "key_title" extra or, when that is empty, from ContactManager, which reports it
 * back through onResult.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.ui.ChatFragment;
import com.fenvolin.lib.im.ui.ResultCallback;

public class ImChatActivity extends BaseActivity implements ResultCallback{

    private long toUserId;
    private int chatType = 0;
    private static int SOURCE_TYPE_FIRST = 1;
    private static int SOURCE_TYPE_SECOND = 2;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        // Puts this activity into the static ContextHolder.context field.
        ContextHolder.context = this;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ChatFragment fragment = new ChatFragment();
        // Must run before the title check below, because it fills the toUserId, chatType and title
        // fields.
        setFragmentArguments(fragment);
        Fragment existing = getSupportFragmentManager().findFragmentByTag("chat");
        // After recreation the restored fragment is kept and the newly built one is dropped, so
        // only one chat fragment is attached.
        if (existing instanceof ChatFragment) {
            fragment = (ChatFragment) existing;
        } else {
            ft.add(R.id.container, fragment, "chat");
        }
        // Set on whichever fragment is used, so a restored fragment reports to this new activity
        // instance.
        fragment.setMessageListener(this);
        ft.commit();
        if(TextUtils.isEmpty(title)) {
            // Blank title until the contact lookup returns a name.
            setTitle("");
            ContactManager.loadContact(toUserId, chatType, new ChatTitleListener(this));
        }else{
            setTitle(title);
        }
    }




    private void setFragmentArguments(Fragment fragment) {
        toUserId = getIntent().getLongExtra("key_to_userid", 0L);
        chatType = getIntent().getIntExtra("key_chat_type", 0);
        title = getIntent().getStringExtra("key_title");

        String productID = getIntent().getStringExtra("productID");
        String productName = getIntent().getStringExtra("productName");
        String productLink = getIntent().getStringExtra("productLink");
        // Defaults to 0, which copies no source keys in the branch below.
        int messageSourceType = getIntent().getIntExtra("message_source_type", 0);
        String messageSourceId = getIntent().getStringExtra("message_source_id");

        Bundle args = new Bundle();
        args.putLong("key_to_userid", toUserId);
        args.putInt("key_chat_type", chatType);

        if (!TextUtils.isEmpty(productID)) args.putString("productID", productID);
        if (!TextUtils.isEmpty(productName)) args.putString("productName", productName);
        if (!TextUtils.isEmpty(productLink)) args.putString("productLink", productLink);
        // Types 1 and 2 both pass the source id; any other value leaves both source keys out.
        if (messageSourceType == SOURCE_TYPE_FIRST){//跳转过来的消息需带上source.type，source.id
            args.putInt("message_source_type", 1);
            args.putString("message_source_id", messageSourceId);
        }else if (messageSourceType == SOURCE_TYPE_SECOND){
            args.putInt("message_source_type", 2);
            args.putString("message_source_id", messageSourceId);
        }
        if (getIntent().getExtras() != null) {
            // Every intent extra is copied last and overwrites keys set above, so even an empty
            // "productID" skipped earlier comes back here.
            args.putAll(getIntent().getExtras());
        }
        fragment.setArguments(args);
    }

    @Override
    public void onResult(String title, boolean success) {
        // A "微店用户" title is ignored and the current one kept; the success flag is not read.
        if (!TextUtils.isEmpty(title) && title.equals("微店用户")){
            return;
        }
        if (!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isRightViewVisible() {
        return false;
    }
}
