/*
 * Runs a search screen whose input box sits in a custom action bar view and whose list shows
 * search-history suggestions fetched from the GlobalBuy search service. Every text change updates
 * keyword, the action button label and searchMode, then requests history filtered by that keyword.
 * showSuggestions replaces the list for POUBEL_REQUEST_GOODS and appends for POUBEL_REQUEST_SHOP,
 * which are the refresh and load-more paths. Submitting through the button, the keyboard search
 * key or a tapped suggestion finishes this screen and opens SearchResultsActivity with the query.
 * History can be cleared all at once or one keyword at a time.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.SearchSuggestionAdapter;
import com.fenvolin.haidai.adapter.SuggestionListener;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchClearHistory;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchHistory;
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        SuggestionListener, Refreshable, ListViewListener {
    /**
     * searchMode is MODE_NONE while the input is empty and MODE_USER otherwise; handleBackOrSearch
     * uses it to choose between closing the screen and searching.
     */
    private final int MODE_NONE = 0;
    private final int MODE_USER = 1;
    private int searchMode = MODE_NONE;

    private View actionBarView;
    private EditText searchInput;
    private View clearInputButton;
    private TextView actionButton;
    /**
     * Holds the input text as set by afterTextChanged, and is overwritten with the name of a
     * tapped item; it is sent both as the history filter and as the search query.
     */
    private String keyword = "";

    private LoadingInfoView loadingInfo;
    IOSListView suggestionList;      // 搜索建议列表视图
    SearchSuggestionAdapter suggestionAdapter;    // 搜索建议列表适配器
    private View historyContainer;      // 搜索建议容器
    private TextView clearHistoryButton;   // 清除历史记录按钮

    private static final  int POUBEL_REQUEST_GOODS = 100;
    private static final int POUBEL_REQUEST_SHOP = 101;
    /**
     * Selects the dict value sent with history requests; nothing in this class reassigns it, so
     * requests send "goods".
     */
    private static int searchType = POUBEL_REQUEST_GOODS;   // 搜索商品或者商店的标示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pager);

        loadingInfo = (LoadingInfoView) findViewById(R.id.loading_info);
        suggestionList = (IOSListView) findViewById(R.id.search_history);

        // 添加清除历史记录按钮
        clearHistoryButton = (TextView) findViewById(R.id.clear_all_history);
        clearHistoryButton.setOnClickListener(this);

        historyContainer = findViewById(R.id.search_history_container);

        // 商品/商店搜索建议数据适配器, 不传递数据,使用addSuggestions()方法添加数据
        List<SearchSuggestionBean> suggestions = new ArrayList<>();
        // The adapter starts empty and gets rows only through addSuggestions in showSuggestions;
        // it is given this activity as its SuggestionListener.
        suggestionAdapter = new SearchSuggestionAdapter(this, suggestions);
        suggestionAdapter.setListener(this);
        suggestionList.setAdapter(suggestionAdapter);
        // Only load-more is enabled on the list, so its own gestures reach onLoadMore; first-page
        // history requests start from afterTextChanged.
        suggestionList.setPullLoadEnable(true);
        suggestionList.setPullRefreshEnable(false);
        suggestionList.setOnItemClickListener(this);
        suggestionList.setListViewListener(this);

        loadingInfo.setListener(this);
        loadingInfo.setClickEnabled(true);


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        //add search view to action bar
        actionBarView = inflater.inflate(R.layout.search_actionbar_suggestion, null);
        // actionBar is inherited; the custom view spans the full width so the input box fills the
        // bar.
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        searchInput = (EditText) actionBarView.findViewById(R.id.input_box);
        clearInputButton = actionBarView.findViewById(R.id.clear_button);
        actionButton = (TextView) actionBarView.findViewById(R.id.manage);

        // These listeners are attached before onResume sets the text from the intent, so that
        // setText also runs afterTextChanged and loads history.
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.setHint(getString(R.string.search_goods_shop_hint));
        clearInputButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        logger.debug("onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        logger.debug("onResume");

        super.onResume();

        String searchFrom = getIntent().getStringExtra("type");
        // This runs on every resume, so the query extra overwrites whatever was typed and starts a
        // fresh history request through afterTextChanged; a null extra leaves the box empty.
        String query= getIntent().getStringExtra("query");
        searchInput.setText(query);
        if (query != null) {
            // Places the cursor after the last character, e.g. query "bag" gives selection 3.
            searchInput.setSelection(query.length());
        }

        adjustSoftInput();
    }

    /**
     * Requests up to 20 history entries matching keyword. The loading state is shown only when the
     * list has no rows, so existing suggestions stay visible during a reload; type goes to the
     * callback to tell a replace from an append.
     */
    private void onItemRemoved(int type) {
        if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
            showLoadingState();
        }
        ReqSearchHistory reqSearchHistory = new ReqSearchHistory();
        reqSearchHistory.setKeyWord(keyword);
        reqSearchHistory.setLimit("20");
        reqSearchHistory.setDict(searchType == POUBEL_REQUEST_GOODS ? "goods" : "shop");
        GlobalBuy.getSearchService().getSearchHistory(reqSearchHistory, new SearchSuggestionCallback(this, this, type));
    }

    /**
     * Type POUBEL_REQUEST_GOODS stops the refresh indicator and clears old rows before adding
     * items; any other type stops load-more and appends. upEnd true turns off further load-more,
     * and an adapter left empty switches to the empty state.
     */
    void showSuggestions(int type, List<SearchSuggestionBean> items, boolean upEnd) {
        if (type == POUBEL_REQUEST_GOODS) {
            suggestionList.stopRefresh();
        } else {
            suggestionList.stopLoadMore();
        }

        if (type == POUBEL_REQUEST_GOODS) {
            suggestionAdapter.clear();
        }
        suggestionAdapter.addSuggestions(items);
        if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
            showEmptyState();
        } else {
            suggestionList.setPullLoadEnable(!upEnd);
            loadingInfo.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isTitleVisible() {
        return true;
    }

    /**
     * With an empty box the button reads cancel and this closes the screen; otherwise it searches
     * keyword with the source flag "usr".
     */
    public void handleBackOrSearch() {
        if (searchMode == MODE_NONE) {
            finish();
        } else {
            startResultsActivity(keyword, "usr");
        }
    }

    public void startResultsActivity(String keyword, String usrSearfrom) {
        logger.debug("startSearchQueryResultsActivity, query:" + keyword);
        // A keyword of only spaces counts as empty: a toast asks for input and nothing starts.
        // keyword must not be null.
        if (TextUtils.isEmpty(keyword.trim())) {
            UiUtils.showCenterToast(this, "请输入关键字");
            return;
        }
        // This screen finishes before launching the results screen, and the dg_seachfrom extra
        // received here is forwarded unchanged.
        finish();
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("query", keyword);
        intent.putExtra("dg_seachfrom", getIntent().getStringExtra("dg_seachfrom"));
        intent.putExtra("flag",usrSearfrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result also closes this screen.
        if (resultCode == RESULT_CANCELED) { //触发返回事件
            finish();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String content = s.toString();
        // Empty text switches to cancel mode and hides the clear button; any text switches to
        // search mode. Each change, including the one from clearing, starts a new first-page
        // history request.
        boolean isNone = TextUtils.isEmpty(content);
        keyword = content;
        actionButton.setText(isNone ? "取消" : "搜索");
        searchMode = isNone ? MODE_NONE : MODE_USER;
        clearInputButton.setVisibility(isNone ? View.GONE : View.VISIBLE);
        onItemRemoved(POUBEL_REQUEST_GOODS);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled. A blank keyword shows a toast and returns
        // false; otherwise keyword is non-empty, searchMode is MODE_USER, and handleBackOrSearch
        // searches. Every other action returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(keyword.trim())) {
                UiUtils.showCenterToast(this, "请输入关键字");
                return false;
            }
            handleBackOrSearch();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == actionButton.getId()) {
            handleBackOrSearch();
            // Tracked after handleBackOrSearch, so keyword may be empty when the button acted as
            // cancel.
            ClickTracker.trackClickWithParams("search_input", ParamsBuilder.create().put("keywords", keyword).getParams());
        } else if (id == clearInputButton.getId()) {
            // Clearing the text fires afterTextChanged, which resets the button label and the
            // mode.
            searchInput.setText("");
        } else if (id == clearHistoryButton.getId()) {
            clearAllHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views; e.g. with one header, position 3 maps to adapter
        // item 2, and taps on headers are ignored.
        if (suggestionAdapter == null || position < suggestionList.getHeaderViewsCount()) {
            return;
        }
        SearchSuggestionBean item = (SearchSuggestionBean) suggestionAdapter.getItem(position - suggestionList.getHeaderViewsCount());
        if (item != null) {
            keyword = item.name;
            startResultsActivity(item.name, "his");
        }
        // Tracking runs even when the item is null, and then reports the previous keyword.
        ClickTracker.trackClickWithParams("search_his", ParamsBuilder.create().put("keywords", keyword).getParams());
    }

    @Override
    public void refresh2() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the first page; onLoadMore passes POUBEL_REQUEST_SHOP so
        // showSuggestions appends instead.
        onItemRemoved(POUBEL_REQUEST_GOODS);
    }

    @Override
    public void onLoadMore() {
        onItemRemoved(POUBEL_REQUEST_SHOP);
    }

    /**
     * Hides the list, its container and the loading view, and calls showLoading only when keyword
     * is empty.
     */
    private void showLoadingState() {
        loadingInfo.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            loadingInfo.showLoading();
        }
    }

    /**
     * The empty-history tip and icon are set only for an empty keyword; with a keyword and no
     * matches the list area is only hidden.
     */
    final void showEmptyState() {
        suggestionList.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            loadingInfo.setVisibility(View.VISIBLE);
            loadingInfo.setErrorText(getResources().getString(R.string.loading_history_tips));
            loadingInfo.setErrorIcon(R.drawable.icon_loadfail);
        }
    }

    /**
     * Hides every view, then puts the loading view into its error state.
     */
    final void hideAllViews() {
        loadingInfo.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        loadingInfo.showError();
    }

    /**
     * Asks for the soft keyboard to be shown; any exception is printed and ignored.
     */
    private void adjustSoftInput() {
        try {
            // 弹出软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty keyword together with the current dict asks the service to clear all history of
     * that kind.
     */
    public void clearAllHistory() {
        logger.debug("del all suggestion keyword");
        ReqSearchClearHistory reqSearchClearHistory = new ReqSearchClearHistory();
        reqSearchClearHistory.setKeyWord("");
        reqSearchClearHistory.setDict(searchType == POUBEL_REQUEST_GOODS ? "goods" : "shop");
        GlobalBuy.getSearchService().clearSearchHistory(reqSearchClearHistory, new ClearAllHistoryCallback(this, this));
    }


    @Override
    public void onSuggestionClick(String keyword, int position) {
        logger.debug("del suggestion keyword:" + keyword + ", position:" + position);
        ReqSearchClearHistory reqSearchClearHistory = new ReqSearchClearHistory();
        reqSearchClearHistory.setKeyWord(keyword);
        GlobalBuy.getSearchService().clearSearchHistory(reqSearchClearHistory, new ClearHistoryItemCallback(this, this));
    }

    @Override
    public void onSuggestionRemove(String key, int position) {
        logger.debug("del suggestion keyword:" + key + ", position:" + position);
        // Fills the input with the keyword, which through afterTextChanged switches to search mode
        // and refetches history; the cursor then goes to the end.
        searchInput.setText(key);
        if (key != null) {
            searchInput.setSelection(key.length());
        }
    }
}
