/*
 * Lists the signed-in seller's own lives page by page in a pull-to-refresh list, with loading,
 * empty and error panels in place of the list. Every load goes through onItemRemoved with a
 * request type: 100 is a refresh that restarts at page 0, and 101 loads the next page. The request
 * type travels with the callback, and the response in onSuccess is merged by updateList, which
 * advances pageNum only when the list holds rows. Broadcasts keep the list in step with the
 * publish screen: an add reloads from the top, and a delete removes the row last tapped.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ShoppingLiveAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.RedCountDownManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.live.ResLiveMyList;

import java.util.ArrayList;

public class MyLiveActivity extends BaseActivity implements AdapterView.OnItemClickListener, Refreshable, ListViewListener {

    private IOSListView listView8;
    private ShoppingLiveAdapter adapter;
    private TextView startLiveButton;

    private LoadingInfoView loadingView;

    private View readHintView;
    private View unreadHintView;
    TextView actionText;
    private boolean hasRead;
    boolean initialized = false;
    TextView statusText;

    /**
     * Zero-based page index sent with each request; updateList adds one after every non-empty
     * result and resets it on refresh.
     */
    private int pageNum = 0;
    /**
     * Kept as a string because ReqLive takes the page size as text.
     */
    private static final String PAGE_SIZE = "30";

    boolean hasMore = true;
    /**
     * Adapter index of the last tapped row, already adjusted for header rows; the delete broadcast
     * removes this index.
     */
    int selectedPosition = 0;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_live);

        readHintView = findViewById(R.id.rl_unread_hint);
        listView = listView8;

        listView8 = (IOSListView) findViewById(R.id.iosListView8);
        adapter = new ShoppingLiveAdapter(context, new ArrayList());
        listView8.setAdapter(adapter);
        startLiveButton = (TextView) findViewById(R.id.tv_start_live);
        startLiveButton.setOnClickListener(new StartLiveClickListener(this));

        listView8.setPullLoadEnable(true);
        listView8.setPullRefreshEnable(true);
        listView8.setOnItemClickListener(this);
        listView8.setListViewListener(this);
        loadingView = (LoadingInfoView) findViewById(R.id.loadingView8);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        unreadHintView = findViewById(R.id.tv_unread_hint);
        actionText = (TextView) findViewById(R.id.tv_unread_hint_text);

        statusText = (TextView) findViewById(R.id.tv_rightbar_title);
        statusText.setClickable(false);
        statusText.setTextColor(context.getResources().getColor(R.color.yellow));
        statusText.setBackgroundResource(R.drawable.my_live_remember_btn);
        statusText.setPadding(15, 5, 15, 5);

        actionText.setOnClickListener(new LiveToggleClickListener(this));

        // The stored "read_string" flag decides which of the two hint views is shown; onResume
        // repeats this so the hint is current after returning from another screen.
        hasRead = PreferenceStore.getBoolean2(context, "read_string", false);
        if (hasRead) {
            unreadHintView.setVisibility(View.GONE);
            readHintView.setVisibility(View.VISIBLE);
        } else {
            readHintView.setVisibility(View.GONE);
            unreadHintView.setVisibility(View.VISIBLE);
        }

        // The first load is a refresh (type 100), so it starts at page 0.
        onItemRemoved(100);

    }

    @Override
    public void onResume() {
        super.onResume();

        hasRead = PreferenceStore.getBoolean2(context, "read_string", false);
        if (hasRead) {
            unreadHintView.setVisibility(View.GONE);
            readHintView.setVisibility(View.VISIBLE);
        } else {
            readHintView.setVisibility(View.GONE);
            unreadHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type selects refresh (100) or load more (101), and only 100 resets the page. Loading is
     * shown only when nothing is listed yet, so a refresh of a filled list keeps its rows on
     * screen. Example: after two pages have loaded, pageNum is 2 and load more asks for page "2".
     */
    private void onItemRemoved(int type) {
        if (adapter == null || adapter.getCount() == 0) {
            // 显示Loading状态
            showLoadingState();
        }
        /**
         * 刷新页码
         */
        if (type == 100) {
            pageNum = 0;
        }

        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        ReqLive live = new ReqLive();
        live.setSellerId(userInfo.shopId);
        live.setPageSize(PAGE_SIZE);
        live.setPageNum(pageNum + "");
        // The request type is handed to the callback so the response comes back tagged with the
        // same type.
        GlobalBuy.getLiveService().listMyLives(live, new MyLiveListCallback(this, this, type));
    }

    void updateList(int type, ResLiveMyList data, boolean isEnd) {
        if (type == 100) {
            // Stops whichever indicator the matching gesture started.
            listView8.stopRefresh();
        } else {
            listView8.stopLoadMore();
        }

        /**
         * 如果是刷新, 重置页码
         */
        if (type == 100) {
            adapter.clearLives();
            pageNum = 0;
        }
        // Countdowns are stopped before the merge and restarted with the lines of this response
        // only.
        RedCountDownManager.getInstance().stopCountDowns();
        adapter.appendLives(data.lines);
        adapter.notifyDataSetChanged();
        RedCountDownManager.getInstance().startCountDowns(data.lines);

        if (adapter == null || adapter.getCount() < 1) {
            // 显示Empty状态
            showEmptyState();
        } else {
            // Load more stays on only while the server reports that more pages exist.
            listView8.setPullLoadEnable(!isEnd);
            loadingView.setVisibility(View.GONE);
            listView8.setVisibility(View.VISIBLE);
            // Example: a refresh that returns 30 rows takes pageNum from 0 to 1, so the next load
            // more asks for page "1"; an empty result leaves pageNum as it was and shows the empty
            // panel.
            pageNum += 1;
        }

    }

    @Override
    protected void onSuccess(int requestType, Object convertedInfo) {
        switch (requestType) {
            case 100:
            case 101:
                final ResLiveMyList itemList = (ResLiveMyList) convertedInfo;
                updateList(requestType, itemList, itemList.isEnd);
                // hasMore takes the server's addStatus, not isEnd.
                hasMore = itemList.addStatus;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestType, NetError error) {
        logger.debug("MyLive ResponseError error:" + error);
        if (requestType == 100) {
            listView8.stopRefresh();
        } else if (requestType == 101) {
            listView8.stopLoadMore();
        }
        // The error panel with tap-to-retry replaces the list only when no rows are shown;
        // otherwise the rows already loaded stay visible.
        if (adapter == null || adapter.getCount() < 1) {
            loadingView.setVisibility(View.VISIBLE);
            listView8.setVisibility(View.GONE);
            loadingView.showErrorWithText("加载失败，点击重试");
        }
    }

    @Override
    protected String[] getExtraActions() {
        // Broadcast actions handled in onReceiveBroadcast.
        return new String[]{"com.fenvolin.haitao.add_live", "com.fenvolin.haitao.del_live"};
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.del_live".equals(action)) {
            // Deleting the row at index 0 sets hasMore back to true before the row is removed.
            if (selectedPosition == 0) {
                hasMore = true;
            }
            adapter.removeLive(selectedPosition);
        } else if ("com.fenvolin.haitao.add_live".equals(action)) {
            // A new live triggers a full reload from page 0 and scrolls back to the top.
            onItemRemoved(100);
            listView8.setSelection(0);
        }
    }

    private void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        listView8.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    private void showEmptyState() {
        loadingView.setVisibility(View.VISIBLE);
        listView8.setVisibility(View.GONE);
        loadingView.showErrorWithText("暂未创建任何直播");
        loadingView.setErrorIcon(R.drawable.empty_cart_icon);
    }

    @Override
    public void onLoadMore() {
        onItemRemoved(101);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        onItemRemoved(100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position counts header rows, so they are subtracted; a tap on a header clamps
        // to index 0 and opens the first live.
        int index = position - listView8.getHeaderViewsCount();
        if (index < 0) {
            index = 0;
        }
        selectedPosition = index;
        ShoppingLiveBean product = (ShoppingLiveBean) adapter.getItem(index);
        // The detail screen opens only for a row with a non-empty id; otherwise a toast is shown.
        if (product != null && product.id.length() >= 1) {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("id", product.id);
            intent.putExtra("preview", true);
            intent.putExtra("reqID", product.requestID);
            context.startActivity(intent);

        } else {
            UiUtils.showCenterToast(context, "直播ID为空");
        }
    }

    /**
     * Opens the publish screen without the "isEdit" extra, so it runs in create mode.
     */
    final void openPublishPage() {
        Intent intent = new Intent(context, MyLivePulishActivity.class);
        intent.setAction(Intent.CATEGORY_DEFAULT);

        startActivity(intent);
    }

}
