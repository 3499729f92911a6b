/*
 * Edits a list of tag labels and a recommendation text, both taken from the launching intent's
 * "labels" and "recommend" extras. renderLabels rebuilds the FlowLayout from the labels list and
 * gives each chip a listener built with this activity and the chip's index. removeLabel drops an
 * entry by that index, sets the modified flag and re-renders. Network replies come back through
 * onSuccess, which closes any loading dialog and finishes, and through onFailure, which shows a
 * toast. Back and home both go through confirmExit, which asks before leaving only when modified
 * is set.
 */
package com.fenvolin.haidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.NetError;

import java.util.ArrayList;

public class MyRecommendActivity extends BaseActivity implements
		View.OnClickListener {
	private static final Logger log = LoggerFactory
			.getLogger(MyRecommendActivity.class.getSimpleName());

	Context context;
	EditText tagInput;
	private EditText recommendInput;
	/**
	 * Raw list of label strings; onCreate replaces it with the intent's "labels" extra, which is
	 * null when that extra is absent, so renderLabels checks for null before use.
	 */
	ArrayList labels = new ArrayList();
	String labelHint;
	String recommend = "";
	TextView submitButton;

	private FlowLayout container;
	private View actionBarView;
	private TextView actionBarButton;
	boolean modified = false;
	LoadingDialog loadingDialog = null;

	/**
	 * Rebuilds every chip on each call instead of patching them, so the index handed to each
	 * chip's listener always equals its position in labels. On a null or empty list it hides the
	 * container and returns before removeAllViews, so old chips stay in it, hidden.
	 */
	final void renderLabels() {
		if (labels == null || labels.size() < 1) {
			container.setVisibility(View.GONE);
			return;
		}
		// 清除前一次的数据
		container.removeAllViews();
		container.setSingleLine(false);
		for (int i = 0; i < labels.size(); i++) {
			View v = inflater.inflate(R.layout.topic_item,
					null);
			// 设置标签背景
			v.setBackgroundColor(getResources()
					.getColor(R.color.transparency));
			TextView tv = (TextView) v.findViewById(R.id.topic_item_name);
			// 设置标签文字
			tv.setText((String) labels.get(i));
			// 配置文字居中
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv
					.getLayoutParams();
			params.gravity = Gravity.CENTER;
			params.height = UiUtils.dpToPx(context, 30.0F);
			params.setMargins(5, 0, 0, 0);
			tv.setLayoutParams(params);
			// 设置×标记
			ImageView imageView = (ImageView) v
					.findViewById(R.id.delete_topic);
			imageView.setVisibility(View.VISIBLE);
			// 设置标签大小
			if (v != null) {
				// A measure spec of 0 is UNSPECIFIED with size 0, so the chip reports its natural
				// size, which is then fixed as its FlowLayout width and height.
				v.measure(0, 0);
				FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
						v.getMeasuredWidth(), v.getMeasuredHeight());
				lp.setMargins(10, 10, 10, 10);
				v.setLayoutParams(lp);
				container.addView(v);
			} else {
				container.addView(v);
			}

			v.setOnClickListener(new LabelClickListener(this, i));
		}
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * position must be a valid index into both the container's children and labels. An int
	 * argument selects ArrayList.remove(int), so the entry is removed by index, not by value.
	 * Example: labels [a, b, c] with position 1 becomes [a, c], and renderLabels then rebuilds two
	 * chips indexed 0 and 1.
	 */
	public void removeLabel(String label, int position) {
		container.removeViewAt(position);
		labels.remove(position);
		if (labels == null || labels.size() <= 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		modified = true;
		onModifiedChanged(modified);

		// The submit button gets its yellow, enabled look only when labelHint is non-empty and
		// fewer than five labels remain; for example, removing one of five leaves four, which
		// passes.
		if (!TextUtils.isEmpty(labelHint) && labels != null
				&& labels.size() < 5) {
			submitButton.setTextColor(context.getResources().getColor(
					R.color.color_black_large));
			submitButton.setBackgroundColor(context.getResources().getColor(
					R.color.color_yellow));
			submitButton.setEnabled(true);
		}
		renderLabels();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_recommend);
		context = this;
		container = (FlowLayout) findViewById(R.id.labels_container);
		submitButton = (TextView) findViewById(R.id.submit_add_lab);
		// Starts in the darker colors; within this class only removeLabel switches it to the
		// enabled look.
		submitButton.setTextColor(context.getResources().getColor(
				R.color.color_black_middle));
		submitButton.setBackgroundColor(context.getResources().getColor(
				R.color.color_dark_yellow));
		tagInput = (EditText) findViewById(R.id.tag_name);
		// 标签编辑框事件监听器-输入限制
		tagInput.addTextChangedListener(new TagInputWatcher(this));
		// 添加标签按钮的点击事件监听器
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// 获取初始数据
		labels = getIntent().getStringArrayListExtra("labels");
		if (labels != null && labels.size() > 0) {
			renderLabels();
			tagInput.setText("");
		}
		recommendInput = (EditText) findViewById(R.id.recommend);
		recommendInput.addTextChangedListener(new RecommendInputWatcher(this));
		recommend = getIntent().getStringExtra("recommend");
		if (!TextUtils.isEmpty(recommend)) {
			recommendInput.setText(recommend);
			recommendInput.setSelection(recommend.length());
		}

		LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		actionBarView = flater.inflate(R.layout.action_bar_button_only, null);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(
				actionBarView,
				new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// 保存
		actionBarButton = (TextView) actionBarView.findViewById(R.id.confirm);

		actionBarButton.setOnClickListener(new ActionBarClickListener(this));

		onModifiedChanged(modified);
	}

	private void onModifiedChanged(boolean modified2) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

	/**
	 * Treats every tag the same: the dialog is closed and cleared before finish, and nothing
	 * checks which request succeeded.
	 */
	@Override
	protected void onSuccess(int tag, Object value) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		finish();
	}

	@Override
	protected void onFailure(int tag, NetError exception) {
		super.onFailure(tag, exception);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		// 处理异常，区分网络不通，后台异常
		if (exception.getCode() == 11) {
			UiUtils.showToast(context, "无法连接到网络，请检查后再试。");
		} else {
			UiUtils.showToast(MyRecommendActivity.this, "保存失败，请稍后重试。");
		}
	}

	@Override
	public void onBack(View v) {
		confirmExit();
	}

	@Override
	public void onHomeBack() {
		confirmExit();
	}

	/**
	 * Finishes at once when nothing was changed. Otherwise it shows a cancelable prompt, so the
	 * back key closes the prompt and the screen stays open; each of the two buttons is handled by
	 * its own listener class.
	 */
	private void confirmExit() {
		if (modified) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(true);
			builder.setMessage("编辑的内容还未保存，确定退出？");
			builder.setTitle("提示");
			builder.setPositiveButton("继续编辑",
					new ContinueEditClickListener(this));

			builder.setNegativeButton("不保存", new DiscardClickListener(this));

			builder.create().show();
		} else {
			finish();
		}
	}
}
