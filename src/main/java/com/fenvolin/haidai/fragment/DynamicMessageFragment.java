/*
 * Shows a paged list of favour and comment messages, opening the matching post when a row is
 * tapped. Task 100 is a first load or refresh that restarts at page 0, and task 101 fetches the
 * next page; both are built by loadNews, and onDataResult and onTaskError branch on that same id.
 * A stored check time goes out with every request and is replaced after each successful non-empty
 * refresh, both in memory and in preferences. Empty results, login failures and errors with no
 * rows shown swap the list for the loading view.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.fenvolin.haidai.adapter.FavorCommentAdapter;
import com.fenvolin.haidai.dialog.SingleButtonDialog;
import com.fenvolin.haidai.model.FavorCommentMsgBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsList;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsList;

import java.util.ArrayList;
import java.util.List;

public class DynamicMessageFragment extends UTFragment implements AdapterView.OnItemClickListener, Refreshable, ListViewListener {


    private IOSListView listView;
    private LoadingInfoView loadingView;
    Context context;
    FavorCommentAdapter adapter;
    private List<FavorCommentMsgBean> messages;
    SingleButtonDialog loadingDialog;
    /**
     * Next page to request: a refresh resets it to 0, and each applied non-empty page adds one, so
     * refresh asks for 0 and the next load-more asks for 1.
     */
    private int pageNum = 0;
    /**
     * Loaded from preferences in onViewCreated and may become null there if nothing was stored.
     */
    private String lastCheckTime = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_favcomment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        listView = (IOSListView) view.findViewById(R.id.dynamic_favcomment_list_view);
        loadingView = (LoadingInfoView) view.findViewById(R.id.loading_view);

        listView.setListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        // The adapter is built over this list, and rows change through adapter.clearMessages and
        // addMessages.
        messages = new ArrayList<FavorCommentMsgBean>();
        adapter = new FavorCommentAdapter(context, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new DynamicMessageLongClickListener(this));

        loadingView.setListener(this);

        lastCheckTime = PreferenceStore.getStringOrNull(context,"dynamic_msg_check_time");

        // The first load goes through the refresh task, so it starts at page 0.
        loadNews(100);
    }

    private void loadNews(int taskId) {
        // Only a refresh resets the page, and load-more keeps the current pageNum.
        if (taskId == 100) {
            pageNum = 0;
        }
        ReqDynamicNewsList reqDynamicNewsList = new ReqDynamicNewsList();
        reqDynamicNewsList.setUserId(AuthorityUtils.getUserId());
        reqDynamicNewsList.setUss(AuthorityUtils.getKduss());
        reqDynamicNewsList.setSellerId(AuthorityUtils.getWdUserId());
        reqDynamicNewsList.setLastReqTime(lastCheckTime);
        reqDynamicNewsList.setPageNum(pageNum);
        // The server is asked for pages of 20 items.
        reqDynamicNewsList.setPageSize(20);
        reqDynamicNewsList.setResetReqTime(true);

        GlobalBuy.getNewsService().listNews(reqDynamicNewsList, new DynamicNewsListCallback(this, this, taskId));
    }

    protected void onDataResult(int taskId, Object data) {
        super.onDataReceived(taskId, data);
        switch (taskId) {
            case 100:
                ResDynamicNewsList resDynamicNewsList1 = (ResDynamicNewsList) data;
                // An empty first page shows the empty state and does not call applyNewsList, so
                // the check time and pageNum stay unchanged.
                if (resDynamicNewsList1.itemList == null || resDynamicNewsList1.itemList.size() == 0) {
                    showEmptyState();
                    return;
                }
                applyNewsList(resDynamicNewsList1, taskId);
                break;
            case 101:
                ResDynamicNewsList resDynamicNewsList2 = (ResDynamicNewsList) data;
                // An empty next page only stops the footer, and pull-load stays enabled.
                if (resDynamicNewsList2.itemList != null && resDynamicNewsList2.itemList.size() != 0) {
                    applyNewsList(resDynamicNewsList2, taskId);
                } else {
                    listView.stopLoadMore();
                }
                break;
            default:
        }
    }

    private void applyNewsList(ResDynamicNewsList resDynamicNewsList, int taskId) {
        if (adapter != null) {
            // A refresh drops the old rows and saves the server's new check time, so later
            // requests and the next launch send it.
            if (taskId == 100) {
                listView.stopRefresh();
                adapter.clearMessages();
                lastCheckTime = resDynamicNewsList.lastReqTime;
                PreferenceStore.setString(context,"dynamic_msg_check_time", lastCheckTime);
            } else if (taskId == 101) {
                listView.stopLoadMore();
            }
            adapter.addMessages(resDynamicNewsList.itemList);
            // Load-more stays enabled until the server marks the list as ended.
            listView.setPullLoadEnable(!resDynamicNewsList.isEnd);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The page only advances here, so an empty or failed load-more asks for the same page
            // again.
            pageNum++;
        }
    }

    protected void onTaskError(int taskId, Status status) {
        logger.warn("error:" + (status != null ? status.toString() : "error"));
        // Code 100401 or the message "NEED LOGIN." is treated as not logged in: the indicator
        // stops and the empty state is shown instead of an error.
        if (status.getCode() == 100401 || "NEED LOGIN.".equals(status.getMessage())) {
            if (taskId == 100) {
                listView.stopRefresh();
            } else if (taskId == 101) {
                listView.stopLoadMore();
            }
            showEmptyState();
            return;
        }
        switch (taskId) {
            case 100:
                listView.stopRefresh();
                showErrorState(status);
                break;
            case 101:
                listView.stopLoadMore();
                showErrorState(status);
                break;
            default:
        }
    }

    private void showErrorState(Status status) {
        // The error view appears only when no rows are listed; with rows on screen, a failure just
        // stops the indicator.
        if (adapter == null || adapter.getCount() == 0) {
            showLoadError();
        }
    }

    private void showLoadError() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showError();
    }

    /**
     * The empty state reuses the loading view's error text and icon slots, with the empty message
     * and picture.
     */
    private void showEmptyState() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.setErrorText(getResources().getString(R.string.dunamic_empty_message));
        loadingView.setErrorIcon(R.drawable.pic_empty);
    }

    @Override
    public void refresh2() {
        // Retry through refresh2 and pull-to-refresh both run task 100, so both reload from page
        // 0.
        loadNews(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        loadNews(101);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FavorCommentMsgBean msgBean = (FavorCommentMsgBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", msgBean.dynamic_id);
        intent.putExtra("sellerID", msgBean.seller_id);
        intent.putExtra("news_type", msgBean.news_type);
        // Type "2" also passes user_name and relation_id; equals is called on news_type, so that
        // field must not be null.
        if (msgBean.news_type.equals("2")) {
            intent.putExtra("user_name", msgBean.user_name);
            intent.putExtra("relation_id", msgBean.relation_id);
        }
        context.startActivity(intent);

    }

}
