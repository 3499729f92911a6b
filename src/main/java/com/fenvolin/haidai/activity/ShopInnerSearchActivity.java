/*
 * Lets a shopper search inside one shop's goods from a custom action bar, showing their saved
 * search history as suggestions until they submit a keyword. Each text change stores the text in
 * keyword, switches the action button between closing the page and searching, and reloads the
 * suggestion list with operate 100. Operate 100 replaces the list, 101 appends the next page, and
 * 102 and 103 report failed history deletes. Submitting a keyword, typed or tapped, closes this
 * page and opens ShopInnerSearchQueryProductResultsActivity with the keyword, the seller and a
 * flag of "usr" or "his".
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.SearchSuggestionAdapter;
import com.fenvolin.haidai.adapter.SuggestionListener;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchClearHistory;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchHistory;
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * 
 */
public class ShopInnerSearchActivity extends BaseActivity implements TextWatcher,
		OnClickListener, OnItemClickListener, OnEditorActionListener, SuggestionListener,
		Refreshable, ListViewListener {

	/**
	 * MODE_SUBMIT is the empty-input state, in which the action button reads 取消 and closes the
	 * page. MODE_TYPING is set once the input holds any character, and makes the button start a
	 * search.
	 */
	private final int MODE_SUBMIT = 0;
	private final int MODE_TYPING = 1;
	private int searchMode = MODE_SUBMIT;

	private EditText searchInput;
	private View clearButton;
	private TextView actionButton;
	IOSListView suggestionList;
	private LoadingInfoView loadingInfoView;
	SearchSuggestionAdapter suggestionAdapter;
	private View searchActionBarView;
	private View resultsContainer;
	private TextView clearHistoryButton;

	/**
	 * Mirrors the input text. It is sent as the history filter on every suggestion load and used
	 * as the search term on submit.
	 */
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopinner_search);
		loadingInfoView = (LoadingInfoView) findViewById(R.id.auto_fresh_loading_container);
		suggestionList = (IOSListView) findViewById(R.id.products_grid);
		listView = suggestionList;
		clearHistoryButton = (TextView) findViewById(R.id.clear_history_btn);
		clearHistoryButton.setOnClickListener(this);

		resultsContainer = findViewById(R.id.layout_search_keyword);
		List<SearchSuggestionBean> suggestions = new ArrayList<SearchSuggestionBean>();

		suggestionAdapter = new SearchSuggestionAdapter(this, suggestions);
		suggestionAdapter.setListener(this);
		suggestionList.setAdapter(suggestionAdapter);
		// Load-more starts enabled and pull-down refresh stays off. showSuggestions later turns
		// load-more off when the server reports the last page.
		suggestionList.setPullLoadEnable(true);
		suggestionList.setPullRefreshEnable(false);
		suggestionList.setOnItemClickListener(this);
		suggestionList.setListViewListener(this);

		loadingInfoView.setListener(this);
		loadingInfoView.setClickEnabled(true);
		// 设置自定义actionbar
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		searchActionBarView = layoutInflater.inflate(R.layout.shopinner_search_action_bar, null);
		actionBar.setCustomView(searchActionBarView, new android.support.v7.app.ActionBar.LayoutParams(
				android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
				android.support.v7.app.ActionBar.LayoutParams.WRAP_CONTENT));

		// 初始化控件
		searchInput = (EditText) searchActionBarView.findViewById(R.id.edit_keyword);
		clearButton = searchActionBarView.findViewById(R.id.del_keyword_btn);
		actionButton = (TextView) searchActionBarView.findViewById(R.id.tv_action_button);

		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(this);
		searchInput.setHint(getString(R.string.search_hint));
		clearButton.setOnClickListener(this);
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

		// Runs on every resume, so a "query" extra from the results page refills the box. setText
		// fires afterTextChanged, which sets keyword, the button text and the mode before the
		// request below uses them.
		String query = getIntent().getStringExtra("query");
		searchInput.setText(query);
		if (query != null) {
			// Puts the cursor after the restored text. The guard is needed because the extra may
			// be absent.
			searchInput.setSelection(query.length());
		}

		// 调整软键盘弹出模式
		adjustSoftInputMode();

		loadSuggestions(100);
	}

	/**
	 * 向服务器请求搜索历史关键词
	 */
	private void loadSuggestions(int operate) {
		// The loading view only replaces the list while nothing is shown, so existing suggestions
		// stay visible during a reload.
		if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
			showLoadingState();
		}
		ReqSearchHistory req = new ReqSearchHistory();
		req.setKeyWord(keyword);
		// Asks for at most 20 history entries from the "goods" dictionary that match the current
		// keyword.
		req.setLimit("20");
		req.setDict("goods");
		GlobalBuy.getSearchService().getSearchHistory(req, new SearchSuggestionCallback2(this, this, operate));
	}

	/**
	 * operate is the code the request was sent with. 100 stops the refresh indicator and replaces
	 * the list; any other value stops load-more and appends to the list.
	 */
	void showSuggestions(int operate, List<SearchSuggestionBean> keywordList,
			boolean isLastPage) {
		if (operate == 100) {
			suggestionList.stopRefresh();
		} else {
			suggestionList.stopLoadMore();
		}
		if (operate == 100) {// 刷新或者是修改搜索关键字
			suggestionAdapter.clear();
		}
		suggestionAdapter.addSuggestions(keywordList);
		if ((suggestionAdapter == null) || (suggestionAdapter.getCount() == 0)) {
			showNoResults();
		} else {
			// A last page disables pull-to-load so no further page is requested.
			suggestionList.setPullLoadEnable(!isLastPage);
			loadingInfoView.setVisibility(View.GONE);
			suggestionList.setVisibility(View.VISIBLE);
			resultsContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean isTitleVisible() {
		return true;
	}

	/**
	 * In MODE_SUBMIT the button acts as cancel. Otherwise it searches with flag "usr" and logs the
	 * keyword and the sellerID extra under "search_input".
	 */
	public void submitSearch() {
		if (searchMode == MODE_SUBMIT) {// 取消
			finish();
		} else {// 搜索

			startQueryResults(keyword, "usr");
			ClickTracker.trackClickWithParams(
					"search_input",
					ParamsBuilder.create()
							.put("keywords", keyword)
							.put("shop_id", getIntent().getStringExtra("sellerID")).getParams());
		}
	}

	/**
	 * 跳转到查询结果页
	 * 
	 * @param query
	 */
	public void startQueryResults(String query,String flag) {
		logger.debug("startSearchQueryResultsActivity, query:" + query);

		// Whitespace-only input only shows a toast and keeps this page open. For example, "  "
		// gets the 搜索 button from afterTextChanged but is rejected here.
		if (TextUtils.isEmpty(query.trim())) {
			UiUtils.showCenterToast(this, "请输入关键字");
		} else {
			// 结束界面
			finish();
			// 跳转到搜索结果页
			Intent intent = new Intent(this, ShopInnerSearchQueryProductResultsActivity.class);
			intent.putExtra("query", query);
			intent.putExtra("sellerID", getIntent().getStringExtra("sellerID"));
			intent.putExtra("flag", flag);
			// 动态带来主题数据
			if (getIntent().getStringExtra("dynamic_topic_id") != null
					&& getIntent().getStringExtra("dynamic_topic_name") != null) {
				intent.putExtra("dynamic_topic_id",
						getIntent().getStringExtra("dynamic_topic_id"));
				intent.putExtra(
						"dynamic_topic_name",
						getIntent().getStringExtra("dynamic_topic_name"));
				GlobalBuy.e(getIntent().getStringExtra(
						"dynamic_topic_id"));
				GlobalBuy.e(getIntent().getStringExtra(
						"dynamic_topic_name"));
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1 is not checked; onActivityResult reacts to the result code alone.
			startActivityForResult(intent, 1);
		}

	}

	/**
	 * 结果页取消返回时关闭本页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result closes this page as well.
		// ShopInnerSearchQueryProductResultsActivity.onExitSearch sets result 0, which equals
		// RESULT_CANCELED.
		if (resultCode == Activity.RESULT_CANCELED) finish();
	}

	/**
	 * 监听变更
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Emptiness is tested without trimming, so spaces alone switch the page to MODE_TYPING and
		// show the clear button.
		String newKeyword = s.toString();

		boolean isTextEmpty = TextUtils.isEmpty(newKeyword);

		keyword = newKeyword;

		actionButton.setText(isTextEmpty ? "取消" : "搜索");
		searchMode = isTextEmpty ? MODE_SUBMIT : MODE_TYPING;
		clearButton.setVisibility(isTextEmpty ? View.GONE : View.VISIBLE);

		// Every edit, including clearing the box, reloads the history from page one filtered by
		// the new text.
		loadSuggestions(100);
	}

	/**
	 * 点击软键盘上的搜索按钮
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// A blank keyword returns false and leaves the event unhandled. Any non-blank keyword
			// implies MODE_TYPING, so submitSearch will search rather than close.
			if (TextUtils.isEmpty(keyword.trim())) {
				UiUtils.showCenterToast(this, "请输入关键字");
				return false;
			}
			submitSearch();
		}
		// Editor actions other than search are also reported as handled.
		return true;
	}

	/**
	 * 点击取消/搜索按钮、清除输入按钮、清空历史按钮
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == actionButton.getId()) {
			submitSearch();
		} else if (viewId == clearButton.getId()) {
			// Clearing the text goes through afterTextChanged, which resets the mode to cancel and
			// reloads the unfiltered history.
			searchInput.setText("");
		} else if (viewId == clearHistoryButton.getId()) {
			clearAllHistory();
		}
	}

	/**
	 * 点击搜索建议项。
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter positions are offset by the list's header views. Taps on a header fall outside
		// the adapter range and are ignored.
		if (suggestionAdapter != null && position >= suggestionList.getHeaderViewsCount()) {
			SearchSuggestionBean selectedSuggestion = (SearchSuggestionBean) suggestionAdapter.getItem(position
					- suggestionList.getHeaderViewsCount());

			// keyword is set first so the "search_his" tracking below records the tapped
			// suggestion.
			keyword = selectedSuggestion.name;

			startQueryResults(selectedSuggestion.name,"his");

			ClickTracker.trackClickWithParams(
					"search_his",
					ParamsBuilder.create()
							.put("keywords", keyword)
							.put("shop_id", getIntent().getStringExtra("sellerID")).getParams());
			return;
		}
	}

	@Override
	protected void onFailure(int operate, NetError error) {
		if (operate == 100) {// 刷新或者是修改搜索关键字
			suggestionList.stopRefresh();
		} else {
			suggestionList.stopLoadMore();
		}
		// Failed suggestion loads show the error view only when no suggestions are on screen.
		// Codes 102 and 103 report a failed history deletion.
		switch (operate) {
			case 100:
			case 101:
				checkEmptyState();
				break;
			case 102:
			case 103:
				// 提示用户移除失败
				UiUtils.showCenterToast(getApplicationContext(), "记录删除失败，请稍后再试");
				break;
			default:
				break;
		}
	}

	private void checkEmptyState() {
		if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
			showEmptyState();
		}
	}

	@Override
	public void refresh2() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadSuggestions(100);
	}

	@Override
	public void onLoadMore() {
		loadSuggestions(101);
	}

	private void showLoadingState() {
		loadingInfoView.setVisibility(View.GONE);
		suggestionList.setVisibility(View.GONE);
		resultsContainer.setVisibility(View.GONE);

		// The spinner appears only for the unfiltered history. While the user types, the area
		// stays blank instead of flashing a loader.
		if (TextUtils.isEmpty(keyword)) {
			// show loading if the search text is empty.
			loadingInfoView.showLoading();
		}
	}

	/**
	 * When the keyword is non-empty, an empty result just hides the list and shows no message.
	 */
	final void showNoResults() {
		suggestionList.setVisibility(View.GONE);
		resultsContainer.setVisibility(View.GONE);
		if (TextUtils.isEmpty(keyword)) {
			// show no results if the search text is empty.
			loadingInfoView.setVisibility(View.VISIBLE);
			loadingInfoView.setErrorText(getResources().getString(R.string.no_search_result));
			loadingInfoView.setErrorIcon(R.drawable.none_icon);
		}
	}

	final void showEmptyState() {
		loadingInfoView.setVisibility(View.GONE);
		suggestionList.setVisibility(View.GONE);
		resultsContainer.setVisibility(View.GONE);
		loadingInfoView.showError();
	}

	private void adjustSoftInputMode() {
		try {
			// Asks for the soft keyboard to open with the window. Any exception is only printed.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 清空所有搜索历史
	public void clearAllHistory() {
		logger.debug("del all suggestion keyword");
		// An empty keyword with the "goods" dictionary asks the server to clear the whole history.
		ReqSearchClearHistory req = new ReqSearchClearHistory();
		req.setKeyWord("");
		req.setDict("goods");
		GlobalBuy.getSearchService().clearSearchHistory(req, new SearchClearHistoryCallback(this, this));
	}

	// 删除一条搜索历史
	@Override
	public void onSuggestionClick(String keyword, int position) {
		// Deletes the single history entry named by keyword. Unlike clearAllHistory, this request
		// sets no dictionary.
		logger.debug("del suggestion keyword:" + keyword + ", position:" + position);
		ReqSearchClearHistory req = new ReqSearchClearHistory();
		req.setKeyWord(keyword);
		GlobalBuy.getSearchService().clearSearchHistory(req, new SearchDeleteHistoryCallback(this, this));
	}

	// 把搜索建议填入输入框
	@Override
	public void onSuggestionRemove(String keyword, int position) {
		logger.debug("del suggestion keyword:" + keyword + ", position:" + position);
		// setText triggers afterTextChanged, which reloads the suggestions filtered by this
		// keyword. The cursor then moves to the end of the text.
		searchInput.setText(keyword);
		if (keyword != null) {
			searchInput.setSelection(keyword.length());
		}
	}

}
