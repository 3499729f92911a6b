/*
 * Screen that posts a Meipai video link with a description and an optional topic tag as a new
 * dynamic for the signed-in user's shop. Text watchers copy the link and description fields into
 * meipaiUrl and description, and the header's submit button runs publish, which validates them,
 * shows a loading dialog and sends the request. The topic is either fixed by intent extras or
 * picked from a spinner filled by a topic-list request, which falls back to a cached JSON list
 * when that request fails. Service callbacks are routed by request code into onPublishResult and
 * onVapError, which dismiss the dialog, finish after a post, or fill the spinner.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.TopicSelectionListener;
import com.fenvolin.haidai.adapter.TopicSpinnerAdapter;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAdd;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicAdd;
import com.jalnelix.vap.globalbuy.model.topic.ReqTopicList;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicMeipaiPublishActivity extends BaseActivity {
	/**
	 * Local broadcast action sent after a post whose reply carries a non-empty id; receivers must
	 * register for this exact string.
	 */
	public static final String ACTION_ADD_NEW_DUNAMIC = "com.fenvolin.haitao.add_new_dunamic";

	private static final Logger2 logger2 = LoggerFactory2.getLogger("DynamicMeipaiPublishActivity");

	/**
	 * Request codes that tell the shared result and error handlers which call completed;
	 * ADD_DYNAMIC_REQUEST also decides whether the loading dialog is dismissed.
	 */
	private static final int ADD_DYNAMIC_REQUEST = 200;
	private static final int TOPICS_LOAD_REQUEST = 201;

	private View headerView;
	Context context;
	/**
	 * Starts empty rather than null, so checkInput rejects an untouched field with its toast;
	 * description below works the same way.
	 */
	String meipaiUrl = "";
	private EditText urlEditText;
	private TextView counterText;

	private View topicContainer;
	Spinner topicSpinner;
	TopicSpinnerAdapter topicAdapter;
	/**
	 * Topic tag sent with the post; set from intent extras or from the spinner, and stays null if
	 * neither supplies one.
	 */
	String topicId;
	private View topicNameLayout;
	private TextView topicNameText;
	private String topicName;

	String description = "";
	private EditText descEditText;

	private TextView submitButton;
	/**
	 * Created on the first publish and set back to null whenever dismissed, so each later publish
	 * builds a fresh dialog.
	 */
	private LoadingDialog loadingDialog = null;

	/**
	 * Last spinner position holding a real topic; position 0 is the placeholder, so selecting 0
	 * snaps back to this index.
	 */
	int selectedIndex = 0;
	/**
	 * Indices here match spinner positions because addDefaultTopic inserts the placeholder into
	 * this list before handing it to the adapter.
	 */
	public List<TopicListBean> topicList = new ArrayList<TopicListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_meipai);
		// The inflated header replaces the inherited action bar's home icon and title as a
		// full-width custom view, and carries the submit button.
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.header_publish_price, null);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(headerView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		TextView header = (TextView) headerView.findViewById(R.id.header);
		header.setText("发布美拍视频");
		submitButton = (TextView) headerView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publish();
			}
		});

		// Kept for the watchers, dialogs and toasts created later inside inner classes.
		context = this;
		topicContainer = findViewById(R.id.topic_container);
		urlEditText = (EditText) findViewById(R.id.url_edit_text);
		urlEditText.addTextChangedListener(urlWatcher);
		counterText = (TextView) findViewById(R.id.info);
		descEditText = (EditText) findViewById(R.id.description_edit_text);
		descEditText.addTextChangedListener(descWatcher);

		findViewById(R.id.how_to_copy_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = getHelpUrl();
				Intent intent = new Intent(DynamicMeipaiPublishActivity.this, com.fenvolin.haidai.webview.WebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", getString(R.string.how_copy_url));
				startActivity(intent);
			}
		});

		topicSpinner = (Spinner) findViewById(R.id.topic_spinner);
		topicNameLayout = findViewById(R.id.topic_name_layout);
		topicNameText = (TextView) findViewById(R.id.topic_name_text);
		// Both extras must be present to lock the topic; if either is missing the spinner path
		// runs and topics are requested.
		if (getIntent().getStringExtra("dynamic_topic_id") != null && getIntent().getStringExtra("dynamic_topic_name") != null) {
			topicId = getIntent().getStringExtra("dynamic_topic_id");
			topicName = getIntent().getStringExtra("dynamic_topic_name");
			setTitle(topicName);
			topicSpinner.setVisibility(View.GONE);
			topicNameLayout.setVisibility(View.VISIBLE);
			topicNameText.setText(topicName);
		} else {
			topicAdapter = new TopicSpinnerAdapter(this, topicList, selectedIndex, topicAdapterCallback);
			topicSpinner.setAdapter(topicAdapter);
			// Returning false leaves the touch unconsumed, so the Spinner still handles it itself.
			topicSpinner.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// the first entry is the empty placeholder topic
					if (position == 0) {
						// Reselecting the placeholder restores the previous real topic; while
						// selectedIndex is still 0 it just stays on the placeholder and topicId is
						// unchanged.
						topicSpinner.setSelection(selectedIndex);
						return;
					}
					selectedIndex = position;
					// topicList.get(position) is valid because the placeholder occupies index 0 in
					// both the list and the spinner.
					topicId = topicList.get(position).id;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			requestTopicList();
		}
	}

	/**
	 * Success goes to onPublishResult and failure to onVapError, both tagged TOPICS_LOAD_REQUEST,
	 * so the spinner is filled either from the server or from the cached list.
	 */
	private void requestTopicList() {
		ReqTopicList list = new ReqTopicList();
		GlobalBuy.getTopicTagService().getTopicList(list, new ActivityCallback<ArrayList<TopicListBean>>(this) {
			@Override
			protected void notifySuccess(ArrayList<TopicListBean> result) {
				DynamicMeipaiPublishActivity.this.onPublishResult(TOPICS_LOAD_REQUEST, result);
			}

			@Override
			protected void notifyError(Status status) {
				DynamicMeipaiPublishActivity.this.onVapError(TOPICS_LOAD_REQUEST, status);
			}
		});
	}

	/**
	 * Skips a null or empty list, leaving the adapter untouched. Otherwise it clears the adapter,
	 * inserts a blank-id, blank-name entry at index 0 of topicList and re-adds the whole list, so
	 * the spinner shows the placeholder first. Example: three fetched topics become four entries,
	 * with the first real topic at position 1.
	 */
	private void addDefaultTopic() {
		if (topicList != null && topicList.size() > 0) {
			topicAdapter.clear();
			TopicListBean item = new TopicListBean();
			item.id="";
			item.name="";
			topicList.add(0, item);
			topicAdapter.addTopics(topicList);
		}
	}

	private TextWatcher descWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String desc = s.toString();
			if (TextUtils.isEmpty(desc)) {
				counterText.setText(R.string.publish_price_info);
			} else {
				// Shows the typed length against 200, e.g. 15 characters gives 15/200; when the
				// field is emptied the counter goes back to the info text resource.
				counterText.setText(s.length() + "/200");
			}
			description = desc;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher urlWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			meipaiUrl = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Prefers the remotely configured help page and uses the built-in address only when the config
	 * field is null or empty.
	 */
	final String getHelpUrl() {
		String url = AppConfigCenter.getConfigField("meipai", "help");
		return TextUtils.isEmpty(url) ? "http://m.example/help/meipai_use.do" : url;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Nothing is sent when checkInput fails, since it has already shown the reason. The request
	 * takes the shop id from the stored user info plus the current link, description and topicId,
	 * and the reply is routed under ADD_DYNAMIC_REQUEST.
	 */
	final void publish() {
		logger2.debug("publishPrice, click");
		if (checkInput()) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context);
			}

			loadingDialog.showWithMessage("正在上传数据...");

			FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
			ReqDynamicAdd request = new ReqDynamicAdd();
			request.setSellerID(userInfo.shopId);
			request.setDesc(description);
			request.setMeipaiWebUrl(meipaiUrl);
			request.setTopicTagId(topicId);
			GlobalBuy.getDynamicService().addDynamic(request, new ActivityCallback<ResDynamicAdd>(this) {
				@Override
				protected void notifySuccess(ResDynamicAdd resDynamicAdd) {
					DynamicMeipaiPublishActivity.this.onPublishResult(ADD_DYNAMIC_REQUEST, resDynamicAdd);
				}

				@Override
				protected void notifyError(Status status) {
					DynamicMeipaiPublishActivity.this.onVapError(ADD_DYNAMIC_REQUEST, status);
				}
			});
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one toast appears. The second
	 * description check catches whitespace: three spaces pass isEmpty but trim to an empty string.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(meipaiUrl)) {
			UiUtils.showCenterToast(context, "美拍链接不能为空");
			return false;
		}
		if (TextUtils.isEmpty(description)) {
			UiUtils.showCenterToast(context, "描述不能为空");
			return false;
		}
		if (description != null && TextUtils.isEmpty(description.trim())) {
			UiUtils.showCenterToast(context, "描述不能为空");
			return false;
		}
		
		return true;
	}

	@Override
	protected boolean isHiddenViewVisible() {
		return false;
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void onBack(View view) {
		// Asks for confirmation before leaving; the dialog's click callback finishes the activity.
		BaseAlertDialog.newInstance()
				.setTitle("提示")
				.setMessage("确定放弃发布此美拍视频?")
				.setNegativeText("取消")
				.setPositiveText("退出")
				.setOnButtonClickListener(new ItemClickCallback() {
					@Override
					public void onClick(int which) {
						DynamicMeipaiPublishActivity.this.finish();
					}
				}).show(this);
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through the same confirmation instead of finishing at once.
		onBack(null);
	}

	/**
	 * Dismisses the loading dialog for every request code, then finishes after a post or fills the
	 * spinner after a topic load.
	 */
	@Override
	protected void onSuccess(int requestCode, Object response) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		switch (requestCode) {
		case ADD_DYNAMIC_REQUEST:
			finish();
			break;
		case TOPICS_LOAD_REQUEST:
			onTopicsLoaded((ArrayList<TopicListBean>) response);
			break;
		}
	}

	/**
	 * Handles the callbacks from requestTopicList and publish. Only the add request dismisses the
	 * loading dialog, because the topic load never shows it.
	 */
	protected void onPublishResult(int requestCode, Object response) {
		if (requestCode == ADD_DYNAMIC_REQUEST && loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		switch (requestCode) {
		case ADD_DYNAMIC_REQUEST:
			// notify listeners that a new dynamic was added
			if (!TextUtils.isEmpty(((ResDynamicAdd) response).id)) {
				// The intent carries only the action and the default category, with no data about
				// the new post.
				Intent intent = new Intent();
				intent.setAction(ACTION_ADD_NEW_DUNAMIC);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				UiUtils.getLocalBroadcastManager(context).sendBroadcast(intent);
			}
			// Finishes after any successful reply, even when the id was empty and no broadcast
			// went out.
			finish();
			break;
		case TOPICS_LOAD_REQUEST:
			onTopicsLoaded((ArrayList<TopicListBean>) response);
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode, NetError error) {
		// Runs the base handler first, then dismisses the dialog for any request code. For a post,
		// code 11 gets a fixed connection message, 12000 and 10003 show the server's own message,
		// and any other code gets a generic failure text; a failed topic load falls back to the
		// cache.
		super.onFailure(requestCode, error);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		logger2.debug("ResponseError error:" + error.toString());
		switch (requestCode) {
		case ADD_DYNAMIC_REQUEST:
			int errorCode = error.getCode();
			if (errorCode == 11) {
				UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
			} else if (errorCode == 12000 || errorCode == 10003) {
				UiUtils.showCenterToast(context, error.getMessage());
			} else {
				UiUtils.showCenterToast(this, "发布失败，请稍后再试!");
			}
			break;
		case TOPICS_LOAD_REQUEST:
			loadTopicsFromCache();
			break;
		}
	}

	/**
	 * Uses the same code-to-message mapping as onFailure, but for the service Status; the dialog
	 * is dismissed only for the add request and no base handler runs.
	 */
	protected void onVapError(int requestCode, Status status) {
		if (requestCode == ADD_DYNAMIC_REQUEST && loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		logger2.debug("ResponseError error:" + status.toString());
		switch (requestCode) {
		case ADD_DYNAMIC_REQUEST:
			int errorCode = status.getCode();
			if (errorCode == 11) {
				UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
			} else if (errorCode == 12000 || errorCode == 10003) {
				UiUtils.showCenterToast(context, status.getMessage());
			} else {
				UiUtils.showCenterToast(this, "发布失败，请稍后再试!");
			}
			break;
		case TOPICS_LOAD_REQUEST:
			loadTopicsFromCache();
			break;
		}
	}

	/**
	 * A null response keeps the current list; addDefaultTopic still runs but does nothing on an
	 * empty list.
	 */
	private void onTopicsLoaded(List<TopicListBean> response) {
		if (response != null) {
			topicList = response;
		}
		addDefaultTopic();
	}
	
	private void loadTopicsFromCache() {
		// The stored value is expected to be a JSON array of objects with "id" and "name". When
		// nothing is stored, the method does nothing. On malformed JSON the exception is printed,
		// and entries parsed before it stay in the list. Items are appended to a copy of
		// topicList, so addDefaultTopic can clear the adapter's list without losing them.
		String topicsJson = PreferenceStore.getString(context, "dynamic_topic_list");
		if (topicsJson != null) {
			try {
				JSONArray topics = new JSONArray(topicsJson);
				if (topics != null) {
					topicList = new ArrayList<TopicListBean>(topicList);
					for (int i = 0; i < topics.length(); i++) {
						TopicListBean item = new TopicListBean();
						JSONObject obj = topics.optJSONObject(i);
						item.id = obj.optString("id");
						item.name = obj.optString("name");
						topicList.add(item);
					}
					// Cached entries follow whatever topicList already held, and the placeholder
					// is then put in front of all of them.
					addDefaultTopic();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reacts to the adapter's reselect event by showing a dialog whose title and text come from
	 * preferences, and opens the stored page in the web view only when the dialog reports button
	 * index 1.
	 */
	private TopicSelectionListener topicAdapterCallback = new TopicSelectionListener() {
		@Override
		public void onReselect() {
			String title = PreferenceStore.getStringOrNull(context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_TITLE);
			String content = PreferenceStore.getStringOrNull(context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_CONTENT);
			BaseAlertDialog.newInstance()
					.setTitle(title)
					.setMessage(content)
					.setNegativeText("取消")
					.setPositiveText("我知道了")
					.setOnButtonClickListener(new ItemClickCallback() {
						@Override
						public void onClick(int which) {
							if (which == 1) {
								String url = PreferenceStore.getStringOrNull(context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_URL);
								Intent intent = new Intent(DynamicMeipaiPublishActivity.this, com.fenvolin.haidai.webview.WebViewActivity.class);
								intent.putExtra("url", url);
								startActivity(intent);
							}
						}
					}).show(DynamicMeipaiPublishActivity.this);
		}
	};
}
