/*
 * Lets a seller edit shop settings: a recommendation text, a video link, three switches (tax
 * gross-up, receipt, video) and three rows for postage, delivery time and receive time. onCreate
 * fills the fields from the launch extras and from values cached in AuthorityUtils, then wires up
 * the listeners. onResume copies the three boolean flags onto the switch views. Each switch tap
 * flips its view and its flag at once and sends the new value through GlobalBuy's shop service.
 * When a row's editor returns with RESULT_OK, its text is shown and the user info is requested
 * again, and applyShopDetail writes a ShopDetailData's three values back into AuthorityUtils.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopProvideReceipt;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopProvideVideo;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopTaxGrossUp;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;

/**
 * 店铺设置页面
 */
public class ShopSetActivity extends BaseActivity implements View.OnClickListener{
	private static final com.fenvolin.lib.log.Logger2 log = com.fenvolin.lib.log.LoggerFactory2.getLogger("ShopSetActivity");
	/**
	 * Set to this activity in onCreate and used for toasts, the exit dialog and AuthorityUtils
	 * calls.
	 */
	Context context;
	private EditText recommendEdit;
	/**
	 * Holds the launch extra "recommend", which is null when the extra is absent;
	 * TextUtils.isEmpty accepts that null.
	 */
	String recommend = "";

	private EditText videoEdit;
	String meipaiVideo = "";

	private View actionBarView;
	/**
	 * Read by confirmExit; while it is false, going back finishes at once with no prompt.
	 */
	boolean modified = false;
	/**
	 * Null means no progress dialog is showing; onRequestError dismisses a showing one and clears
	 * the field.
	 */
	LoadingDialog progressDialog = null;

	private View postageRow;
	private TextView postageText;
	private View deliveryRow;
	private TextView deliveryText;
	private View receiveRow;
	private TextView receiveText;

	private TextView saveButton;

	/**
	 * On/off state of the three switches, seeded from the launch extras isTax, isTicket and
	 * isVideo and flipped by switchStatus; onResume mirrors them onto the switch views.
	 */
	private boolean taxGrossUp = false;
	private boolean provideReceipt = false;
	private boolean provideVideo = false;


	/**
	 * Codes 100, 101 and 102 set the postage, delivery and receive texts from the extras
	 * ship_price, shop_ship_time and shop_rec_time, then call loadUserInfo to fetch the user info
	 * again. Any result other than RESULT_OK leaves the row unchanged, and any other code goes to
	 * the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==100){
			if (Activity.RESULT_OK == resultCode) {
				String postage = data.getStringExtra("ship_price");
				postageText.setText(postage);
				loadUserInfo();
			}
		}else if(requestCode==101){
			if (Activity.RESULT_OK == resultCode) {
				String deliver = data.getStringExtra("shop_ship_time");
				deliveryText.setText(deliver);
				loadUserInfo();
			}
		}else if(requestCode==102){
			if (Activity.RESULT_OK == resultCode) {
				String receive = data.getStringExtra("shop_rec_time");
				receiveText.setText(receive);
				loadUserInfo();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		setContentView(R.layout.shop_set);
		context = this;

		recommendEdit = (EditText) findViewById(R.id.recommend_edit);
		recommendEdit.addTextChangedListener(new ShopSetDescriptionWatcher(this));

		Intent argv = this.getIntent();
		recommend = argv.getStringExtra("recommend");
		if (!TextUtils.isEmpty(recommend)) {
			recommendEdit.setText(recommend);
			// Puts the cursor after the last character (offset 5 for a five-character text), so
			// typing appends.
			recommendEdit.setSelection(recommend.length());	
		}

		taxGrossUp = argv.getBooleanExtra("isTax", false);
		provideReceipt = argv.getBooleanExtra("isTicket", false);
		provideVideo = argv.getBooleanExtra("isVideo", false);
		
		videoEdit = (EditText) findViewById(R.id.video_edit);
		videoEdit.addTextChangedListener(new ShopSetVideoWatcher(this));
		meipaiVideo = argv.getStringExtra("meipai_video");
		if (!TextUtils.isEmpty(meipaiVideo)) {
			videoEdit.setText(meipaiVideo);
			videoEdit.setSelection(meipaiVideo.length());	
		}
		
		postageRow = (View) findViewById(R.id.postage_edit_row);
		postageText = (TextView) findViewById(R.id.postage_text);

		deliveryRow = (View) findViewById(R.id.devliery_edit_row);
		deliveryText = (TextView) findViewById(R.id.delivery_text);

		receiveRow = (View) findViewById(R.id.receive_edit_row);
		receiveText = (TextView) findViewById(R.id.receive_text);


		// Cached values fill the three rows; a null object or an empty name keeps whatever text
		// the layout already shows.
		ShopDetailData.Postage postage = AuthorityUtils.getPostage(context);
		if (postage != null) {
			if (!TextUtils.isEmpty(postage.name)) {
				postageText.setText(postage.name);
			}
		}

		ShopDetailData.DeliveryTime deliveryTime = AuthorityUtils.getDeliveryTime(context);
		if (deliveryTime != null) {
			if (!TextUtils.isEmpty(deliveryTime.name)) {
				deliveryText.setText(deliveryTime.name);
			}
		}

		ShopDetailData.ReceiveTime receiveTime = AuthorityUtils.getReceiveTime(context);
		if (receiveTime != null) {
			if (!TextUtils.isEmpty(receiveTime.name)) {
				receiveText.setText(receiveTime.name);
			}
		}

		postageRow.setOnClickListener(new ShopSetShipPriceClickListener(this));
		deliveryRow.setOnClickListener(new ShopSetShipTimeClickListener(this));
		receiveRow.setOnClickListener(new ShopSetRecTimeClickListener(this));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		actionBarView = inflater.inflate(R.layout.custom_actionbar, null);
		// actionBar is an inherited field. Hiding the home icon and the title leaves only the
		// inflated custom bar, whose title_right view becomes the save button.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));

		saveButton = (TextView) actionBarView.findViewById(R.id.title_right);
		saveButton.setOnClickListener(new ShopSetSaveClickListener(this));
	}

	void setActionBarState(boolean active){
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSelectedStates();
	}

	private void loadUserInfo() {
		// The user-info request is sent only when isLoggedIn() returns true. Otherwise this
		// method does nothing.
		boolean loggedOut = AuthorityUtils.isLoggedIn();
		if (loggedOut) {
			FenvolinUserInfo legacyLoginInfo = AuthorityUtils.getUserInfo(context);
			// wdUserID is sent as the seller id, and ShopSetDetailCallback receives the reply.
			String userId = legacyLoginInfo.wdUserID;

			ReqUserGetInfo req = new ReqUserGetInfo();
			req.setSellerId(userId);


			GlobalBuy.getUserService().getUserInfo(req,
					new ShopSetDetailCallback(this, this));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {

		}
	}

	/**
	 * Closes any progress dialog first. Status code 11 shows the network toast, and every other
	 * code shows the message that the link is not a valid video link, whichever request failed.
	 */
	public void onRequestError(int requestId, Status status) {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		int error = status.getCode();
		switch(error) {
		case 11:
			UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试。");
			break;
		default:
			UiUtils.showCenterToast(this, "链接不合法，请使用美拍视频链接");
		}
	}


	/**
	 * A null argument is ignored; otherwise the three values are stored through AuthorityUtils,
	 * the same kinds that onCreate reads back through getPostage, getDeliveryTime and
	 * getReceiveTime.
	 */
	void applyShopDetail(ShopDetailData shopDetail) {
		if(shopDetail != null){
			AuthorityUtils.savePostage(context, shopDetail.postage);
			AuthorityUtils.saveDeliveryTime(context, shopDetail.deliveryTime);
			AuthorityUtils.saveReceiveTime(context, shopDetail.receiveTime);
		}
	}

	/**
	 * Each case toggles at once: the view is marked with the new state, the request carries the
	 * negated flag as text, and the flag flips right after sending without waiting for the
	 * callback. For example, with taxGrossUp false the view becomes selected, tax_gross_up is
	 * "true", and then taxGrossUp becomes true. Ids not listed do nothing.
	 */
	public void switchStatus(View v) {
		switch (v.getId()) {
		case R.id.switch_statue_tax: {
			setToggleSelected(R.id.switch_statue_tax, taxGrossUp);
			ReqShopTaxGrossUp req = new ReqShopTaxGrossUp();
			req.setSeller_id(AuthorityUtils.getWdUserId());
			req.setTax_gross_up((taxGrossUp? "false":"true") + "");

			GlobalBuy.getShopService().getShopTaxGrossUp(req,
					new ShopSetTaxCallback(this, this));

			taxGrossUp = !taxGrossUp;
		}
		break;
		case R.id.switch_statue_ticket: {
			setToggleSelected(R.id.switch_statue_ticket, provideReceipt);
			ReqShopProvideReceipt req = new ReqShopProvideReceipt();
			req.setSeller_id(AuthorityUtils.getWdUserId());
			req.setProvide_receipt((provideReceipt? "false":"true") + "");

			GlobalBuy.getShopService().provideShopReceipt(req,
					new ShopSetReceiptCallback(this, this));

			provideReceipt = !provideReceipt;
		}
		break;
		case R.id.switch_statue_video: {
			setToggleSelected(R.id.switch_statue_video, provideVideo);
			ReqShopProvideVideo req = new ReqShopProvideVideo();
			req.setSeller_id(AuthorityUtils.getWdUserId());
			req.setProvide_video((provideVideo? "false":"true") + "");

			GlobalBuy.getShopService().provideShopVideo(req,
					new ShopSetVideoCallback(this, this));

			provideVideo = !provideVideo;
		}
		break;
		}
	}

	/**
	 * Assumes all three switch views exist in the layout, because a null from findViewById would
	 * throw here.
	 */
	private void refreshSelectedStates() {
		findViewById(R.id.switch_statue_tax).setSelected(taxGrossUp);
		findViewById(R.id.switch_statue_ticket).setSelected(provideReceipt);
		findViewById(R.id.switch_statue_video).setSelected(provideVideo);
	}

	/**
	 * Marks the view with its state after the toggle, which is the opposite of currentOn; if the
	 * view is missing, nothing happens.
	 */
	private void setToggleSelected(@IdRes int viewId, boolean currentOn){
		View view = findViewById(viewId);
		if(null != view){
			view.setSelected(!currentOn);
		}
	}

	@Override
	public void onBack(View view) {
		confirmExit();
	}

	@Override
	public void onBackGesture() {
		confirmExit();
	}

	private void confirmExit(){
		// Both onBack and onBackGesture land here. The prompt appears only when modified is set. Its
		// negative button leaves without saving, and its positive button keeps the screen open.
		if(modified){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Because the dialog is cancelable, dismissing it with back also keeps the screen
			// open.
			builder.setCancelable(true);
			builder.setMessage("编辑的内容还未保存，确定退出？");
			builder.setTitle("提示");
			builder.setPositiveButton("继续编辑", new ShopSetDismissListener(this));
			builder.setNegativeButton("不保存", new ShopSetFinishListener(this));

			builder.create().show();
		}else{
			finish();
		}
	}

}
