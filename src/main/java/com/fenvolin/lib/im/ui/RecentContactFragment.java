/*
 * Lists recent conversations, optionally narrowed by a show type read from the "key_show_type"
 * argument. The types are 0 for single chats, 1 for groups and 2 for official accounts, and the
 * default -1 means no filter. reloadConversations runs RecentContactLoadTask on ImTaskExecutor,
 * and applyConversations hands a list to RecentContactUiUpdate on UiExecutor. The broadcast
 * receiver and unread listener created with this fragment in onCreate are removed in onDestroy.
 * Tapping a row opens the chat through an intent provider or a fallback broadcast action, and a
 * long press offers deletion.
 */
package com.fenvolin.lib.im.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.IntListener;
import com.fenvolin.lib.im.MessageNotifier;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.report.util.NetworkUtils;
import com.fenvolin.lib.im.report.util.UiExecutor;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.qualator.framework.annotation.Export;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Export
public class RecentContactFragment extends IMFragment implements OnItemClickListener, ListViewListener {

    Logger2 logger = ImHelper.getLogger();
    IOSListView listView;
    RecentContactAdapter adapter;

    private RecentContactReceiver broadcastReceiver;

    private IntListener conversationListener;

    /**
     * -1 means no filtering. In filterByType only 0, 1 and 2 select a category, and any other
     * value yields an empty list.
     */
    private int showType = -1;

    /**
     * Remembered so onViewCreated can apply a loading state that was set before the status view
     * existed.
     */
    private boolean loading = false;

    boolean visible; // 是否显示

    boolean isOfficialType = false; // 是否是订阅号形式

    private IMLoadStatusView loadStatusView;

    private RelativeLayout noMessageContainer;

    /**
     * Set by scrollToUnread when it finds no unread conversation, together with the item count at
     * that moment in scrollTargetCount.
     */
    boolean needsScroll = false;

    int scrollTargetCount = 0;

    boolean pendingRefresh = false;
    private int unusedCounter = 0;

    Handler handler = new RecentContactHandler(this);


    /**
     * Registers a receiver for the message, history and conversation-change broadcasts and adds an
     * unread listener; onDestroy() removes both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showType = args.getInt("key_show_type");
        }
        // Only the official-account type (2) turns on pull-to-refresh and pull-to-load in
        // onViewCreated.
        if (showType == 2) {
            isOfficialType = true;
        }
        broadcastReceiver = new RecentContactReceiver(this);
        IntentFilter filter = new IntentFilter(
                BroadcastActions.newMessageAction(getActivity()));
        filter.addAction(BroadcastActions.contactHistoryAction(getActivity()));
        filter.addAction(BroadcastActions.conversationChangeAction(getActivity()));
        // Priority 5 places this receiver among other receivers of the same actions when they are
        // sent as ordered broadcasts.
        filter.setPriority(5);
        ImTaskExecutor.registerOwnReceiver(getActivity(), broadcastReceiver, filter);
        conversationListener = new RecentContactRefreshListener(this);
        ImManager.getInstance().addUnreadListener(conversationListener);

        MessageRoaming.getInstance().fillTopConversations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.lib_im_msglist_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (IOSListView) view.findViewById(R.id.listview);
        if (!isOfficialType) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);
        }

        loadStatusView = (IMLoadStatusView) view
                .findViewById(R.id.load_status);
        noMessageContainer = (RelativeLayout) view.findViewById(R.id.im_chat_no_message_container);
        // The adapter starts empty and rows arrive only after a reload; reloadConversations does
        // nothing until this adapter exists.
        adapter = new RecentContactAdapter(getActivity(), new ArrayList<IMConversation>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setListViewListener(this);
        // Replays any setLoading call made before the view was created.
        setLoading(loading);
        // A long press on a row then opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
    }

    private void scrollToUnread(int position) {
        if (adapter != null) {
            int pos = -1;
            // Scans forward from position for the first conversation with unread messages whose
            // isDisturb() is false. Starting from 2 with unread messages only at 4, row 4 is
            // selected.
            for (int i = position; i < adapter.getCount(); i++) {
                IMConversation item = adapter.getConversationAt(i);
                if (item != null && item.getUnreadCount() > 0 && !item.isDisturb()) {
                    pos = i;
                    break;
                }
            }
            if (pos <= -1) {
                // With no match the list is scrolled to the bottom, and the current count and
                // needsScroll record that this happened.
                handler.post(new RecentContactScrollToBottom(this));
                scrollTargetCount = adapter.getCount();
                needsScroll = true;
                return;
            }

            if (pos >= 0) {
                logger.debug("scroll to position is:" + pos);
                // Posting through the handler runs the selection on a later pass of the main
                // message loop rather than inside the current call.
                handler.post(new RecentContactSelectPosition(this,pos));
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Header rows are ignored, and later positions are shifted past them; with one header,
        // position 3 is conversation 2.
        if (position < listView.getHeaderViewsCount()) {
            return;
        }
        IMConversation item = adapter.getConversationAt(position
                - listView.getHeaderViewsCount());
        if (item == null) {
            return;
        }
        int type = item.chatType;
        // A single chat with contact id 100 is opened as type 1, while the key_chat_type extra
        // still carries the original chatType.
        if (item.chatType == 0 && item.contact.mId == 100) {
            type = 1; // type = 1代表群组
        }

        Intent intent = createChatIntent(item.contact.mId, type);
        intent.putExtra("key_to_userid", item.contact.mId);
        intent.putExtra("key_chat_type", item.chatType);
        intent.putExtra("key_title", item.contact.getName());
        // The same intent is either broadcast or started as an activity, depending on
        // ImClient.useBroadcastIntents.
        if (ImClient.useBroadcastIntents) {
            getActivity().sendBroadcast(intent);
        } else {
            ImTaskExecutor.startActivitySafely(getActivity(), intent);
        }
    }

    private Intent createChatIntent(long contactId, int conversationType) {
        Intent intent = null;
        // A registered intentProvider takes precedence; if it returns null, the built-in
        // start-chat action is used instead.
        if (ImClient.intentProvider != null) {
            intent = ImClient.intentProvider.createChatIntent(contactId, conversationType);
        }
        if (intent == null) {
            intent = new Intent();
            intent.setAction(BroadcastActions.startChatAction(getActivity()));
            // FLAG_ACTIVITY_CLEAR_TOP applies only to activity launches, so it is left off when
            // the intent will be broadcast.
            if (!ImClient.useBroadcastIntents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        return intent;
    }

    public void reloadConversations() {
        // Before onViewCreated the adapter is null and no load is started.
        if (adapter != null) {
            ImTaskExecutor.execute(new RecentContactLoadTask(this));
        }
    }

    void applyConversations(List<IMConversation> items) {
        // Posts the list to UiExecutor so the adapter is updated there rather than on the calling
        // thread.
        UiExecutor.execute(new RecentContactUiUpdate(this, items));
    }

    List<IMConversation> filterByType(List<IMConversation> srcList) {
        if (showType != -1) {
            List<IMConversation> singleChats = new ArrayList<IMConversation>();
            List<IMConversation> chatGroups = new ArrayList<IMConversation>();
            List<IMConversation> officialChats = new ArrayList<IMConversation>();
            List<IMConversation> destList = new ArrayList<IMConversation>();
            for (IMConversation item : srcList) {
                // Contact id 100 is counted as a group whatever its chatType, because the id test
                // runs before the type checks.
                if (item.contact.mId == 100) {
                    chatGroups.add(item);
                } else if (item.chatType == 0) {
                    // 单聊
                    singleChats.add(item);
                } else if (item.chatType == 1) {
                    if (ImClient.showAllGroups) {//显示群聊消息
                        chatGroups.add(item);
                    } else {
                        // Without showAllGroups, only groups whose id is at least
                        // IMChatGroup.NEW_GROUP_INDEX_GID are kept; chat types other than 0, 1 and
                        // 2 are dropped in every case.
                        if (item.contact.mId >= IMChatGroup.NEW_GROUP_INDEX_GID) {
                            chatGroups.add(item);
                        }
                    }
                } else if (item.chatType == 2) {
                    officialChats.add(item);
                }
            }
            // For example, showType 1 returns the groups, including a type-0 conversation with
            // contact id 100.
            if (showType == 0) {
                destList.addAll(singleChats);
            } else if (showType == 1) {
                destList.addAll(chatGroups);
            } else if (showType == 2) {
                destList.addAll(officialChats);
            }
            srcList = destList;
        }
        return srcList;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload is queued whenever the passed flag is true.
        visible = isVisibleToUser;
        if (visible) {
            reloadConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint already reloads when the flag turns true. onResume therefore reloads
        // only while visible is false, which includes fragments never given a hint.
        if (!visible) {
            reloadConversations();
        }
        ImSessionManager.getInstance().connectIfNeeded(true);
        // Without a filter every notification is cancelled; otherwise only those for the shown
        // type.
        if (showType == -1) {
            MessageNotifier.getInstance().cancelAllNotifications();
        } else {
            MessageNotifier.getInstance().cancelNotifications(showType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering needs the activity, so it is skipped when getActivity() returns null.
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (conversationListener != null) {
            ImManager.getInstance()
                    .removeUnreadListener(conversationListener);
        }
        if (listView != null) {
            // Detaching the adapter drops the list's reference to it.
            listView.setAdapter(null);
        }
    }

    private void onShow() {
        if (adapter != null) {
            boolean isEmpty = adapter.getCount() == 0;

            // Returns before touching noMessageContainer when there is no view, since that field
            // is only assigned in onViewCreated.
            if (getView() == null) {
                return;
            }

            if (isEmpty) {
                noMessageContainer.setVisibility(View.VISIBLE);
                // The official-account type gets its own empty-state image, text and background;
                // every other type shares the generic ones.
                if (showType == 2) {
                    noMessageContainer.setBackgroundColor(getResources().getColor(R.color.im_normal_color));
                    ((ImageView) noMessageContainer.findViewById(R.id.im_img_chat_no_message))
                            .setBackgroundResource(R.drawable.lib_im_official_empty);
                    ((TextView) noMessageContainer.findViewById(R.id.im_tv_list_no_message_desc))
                            .setText(getResources().getText(R.string.list_official_no_message));
                } else {
                    noMessageContainer.setBackgroundColor(getResources().getColor(R.color.im_background_imageview));
                    ((ImageView) noMessageContainer.findViewById(R.id.im_img_chat_no_message))
                            .setBackgroundResource(R.drawable.lib_im_chat_no_message);
                    ((TextView) noMessageContainer.findViewById(R.id.im_tv_list_no_message_desc))
                            .setText(getResources().getText(R.string.list_no_message));
                }
            } else {
                noMessageContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Pull-to-load fetches roaming conversations, while onRefresh below loads all
        // conversations; each reports to its own listener built with this fragment.
        ConversationManager.getInstance().loadRoamingConversations(new RecentContactChangeListener(this));
    }

    @Override
    public void onRefresh() {
        ConversationManager.getInstance().loadAllConversations(new RecentContactDataListener(this));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadStatusView != null) {
            loadStatusView.setLoading(loading);
        }
        if (getView() == null) {
            return;
        }
    }

    void deleteConversations(final Set<Long> ids) {

        // Resets the list on UiExecutor first, then asks MessageRoaming to fill the top
        // conversations.
        UiExecutor.execute(new RecentContactResetRunnable(this));


        MessageRoaming.getInstance().fillTopConversations();
    }

    private void markAllRead(boolean flag) {
        UiExecutor.execute(new RecentContactRefreshTask(this, flag));
    }

    private void clearAllConversations() {
        UiExecutor.execute(new RecentContactClearTask(this));
    }

    /**
     * for contextMenu
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterContextMenuInfo info = (AdapterContextMenuInfo)menuInfo;
        // Clamps the index to 0, so a long press on a header row is treated as the first
        // conversation; with one header, position 4 maps to 3.
        int position = Math.max(0, info.position - listView.getHeaderViewsCount());
        IMConversation item = adapter.getConversationAt(position);
        String header = null;
        if (item != null && item.contact != null && !TextUtils.isEmpty(item.contact.mName)) {
            header = item.contact.mName;
        }
        // Falls back to the title "提示信息" when the contact or its name is missing.
        menu.setHeaderTitle(TextUtils.isEmpty(header)?"提示信息":header);
        // The single item's id is Menu.FIRST, which onContextItemSelected matches.
        menu.add(0, Menu.FIRST, Menu.NONE, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo)item.getMenuInfo();
        switch(item.getItemId()){
            case Menu.FIRST:
                int position = Math.max(0, menuInfo.position - listView.getHeaderViewsCount());
                IMConversation currentItem = adapter.getConversationAt(position);
                if (currentItem != null && currentItem.contact != null) {
                    // Deletion needs the network. Without it a toast asks the user to check the
                    // connection, and the menu event is reported as unhandled.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "网络似乎存在问题，请检查后重试", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        logger.debug("begin to delete conversation - onContextItemSelected");
                        // ConversationManager deletes the conversation by contact id. The row is
                        // then removed from the adapter's list at the same index, and the list is
                        // redrawn.
                        ConversationManager.getInstance().deleteConversation(currentItem.contact.mId, true);
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                }
        }
        // There is no break; every item except a handled delete also reaches super.onContextItemSelected.
        return super.onContextItemSelected(item);
    }
}
