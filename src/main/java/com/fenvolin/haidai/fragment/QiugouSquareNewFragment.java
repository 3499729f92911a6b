/*
 * Shows a paged list of purchase requests (QiugouBean items) with pull-to-refresh, load-more and a
 * fading back-to-top button. loadData builds a ReqPurchaseList and hands it to GlobalBuy's
 * expect-buy service, along with a callback that carries the refreshType. showResult then replaces
 * or appends the items and chooses between the list and the empty view. Broadcasts about added or
 * deleted requests only set a static flag, and the next onResume turns that flag into a reload
 * from the first page.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.QiugouListAdapter;
import com.fenvolin.haidai.model.QiugouBean;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqPurchaseList;

import java.util.ArrayList;
import java.util.List;

public class QiugouSquareNewFragment extends UTFragment implements Refreshable,
        ListViewListener {
    private LoadingInfoView loadingInfoView;
    /**
     * Counts the pages shown since the last reload: it is reset to 0 on a reload and raised by one
     * after each result that leaves rows in the list.
     */
    private int pageIndex = 0;
    QiugouListAdapter adapter;
    /**
     * Sent as the request's last-request time; a reload (refreshType 100) clears it back to the
     * empty string.
     */
    String lastReqTime = "";
    IOSListView listView;
    int itemCount = 0;
    private Context context;
    ImageView backToTopButton;
    private float scrollOffset = 0.0f;
    /**
     * Tracks whether the back-to-top button is shown, so the fade animations run only when that
     * state changes.
     */
    private boolean buttonVisible = false;
    protected Runnable scrollTask = new QiugouSquareNewLoadRunnable(this);

    /**
     * Static, so every instance of this fragment shares it: whichever instance resumes first
     * clears it, and only that instance reloads.
     */
    private static boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.ht_fragment_qiugou_square, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        backToTopButton = (ImageView) view.findViewById(R.id.back2top_view);
        listView = (IOSListView) view.findViewById(R.id.pinned_list);
        loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);

        listView.setListViewListener(this);
        
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        List<QiugouBean> items = new ArrayList<QiugouBean>();
        adapter = new QiugouListAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        loadingInfoView.setListener(this);
        listView.setOnScrollListener(new QiugouSquareNewScrollListener(this));

        backToTopButton.setOnClickListener(new QiugouSquareNewTopClickListener(this));

        loadData(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so later resumes do nothing until another
        // broadcast sets it again; after the reload the list jumps back to its first row.
        if (needRefresh) {
            needRefresh = false;
            loadData(100);
            listView.setSelection(0);
        }
    }

    protected void hideBackToTop(final ImageView backToTopButton) {
        if (buttonVisible) {
            // Fades from full opacity to 0.1 over 500 ms; the view is set GONE right after the
            // animation starts.
            Animation animation = new AlphaAnimation(1.0f, 0.10f);
            animation.setDuration(500);
            backToTopButton.startAnimation(animation);
            backToTopButton.setVisibility(View.GONE);
            buttonVisible = false;
        }

    }

    protected void showBackToTop(final ImageView backToTopButton) {
        if (!buttonVisible) {
            Animation animation = new AlphaAnimation(0.10f, 1.0f);
            animation.setDuration(500);
            // Visibility is set before the fade-in starts, the reverse of the order in
            // hideBackToTop.
            backToTopButton.setVisibility(View.VISIBLE);
            backToTopButton.startAnimation(animation);
            buttonVisible = true;
        } else {
            backToTopButton.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }
    }

    // refreshType 100 reloads from the first page, 101 loads the next page
    private void loadData(final int refreshType) {
        // The full-screen loading view appears only when nothing is listed yet, so a load-more or
        // a pull refresh keeps the current rows visible.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }

        if (refreshType == 100) {
            pageIndex = 0;
            lastReqTime = "";
        }

        ReqPurchaseList req = new ReqPurchaseList();

        req.setLastReqTime(lastReqTime);// 第一次请求lastReqTime为 ""，
        req.setPageSize("30"); // 每页30条
        // The request ID comes from the static reqId of QiugouSquareFragment, not from this
        // fragment.
        req.setReqID(QiugouSquareFragment.reqId);

        GlobalBuy.getExpectBuyService().listPurchases(req, new QiugouSquareNewCallback(this, this, refreshType));
    }

    void showResult(int refreshType, List<QiugouBean> productList, boolean isEnd) {
        // The refreshType routes the result: 100 stops the pull-refresh indicator and replaces the
        // rows, while any other value stops load-more and appends.
        if (refreshType == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }

        if (refreshType == 100) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            pageIndex = 0;
        }

        adapter.addItems(productList);
        adapter.notifyDataSetChanged();
        // If the adapter is still empty after adding the page, the empty message is shown instead
        // of the list.
        if (adapter == null || adapter.getCount() == 0) {
            showEmpty();
        } else {
            pageIndex++;
            // Load-more stays on only while isEnd is false; for example, a reload that returns 30
            // rows with isEnd false leaves pageIndex at 1 and load-more enabled.
            listView.setPullLoadEnable(isEnd == false);
            loadingInfoView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (refreshType == 100) {
                listView.setSelection(0);
            }
        }
    }

    @Override
    public void refresh2() {
        loadData(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        loadData(101);
    }

    private void showLoading() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (loadingInfoView != null) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showLoading();
        }
    }

    private void showEmpty() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (loadingInfoView != null) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showErrorWithIcon(getString(R.string.ht_qiugou_empty),
                    R.drawable.ht_empty_qiugou);
        }
    }

    final void showError() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (loadingInfoView != null) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showError();
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[] {
                "com.fenvolin.haitao.add_qiugou",
                "com.fenvolin.haitao.del_qiugou"
        };
    }

    @Override
    protected void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Either action only sets needRefresh; the fragment reloads on its next onResume.
        if ("com.fenvolin.haitao.add_qiugou".equals(action) || "com.fenvolin.haitao.del_qiugou".equals(action)) {
            needRefresh = true;
        }
    }

    public void scrollToTop() {
        // listView is null until onViewCreated runs, so the guard lets callers invoke this earlier
        // without a crash.
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
