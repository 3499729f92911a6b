/*
 * Decides what tapping the add-dynamic control on a topic detail screen does. Logged-out users are
 * sent to login. Users with shopIsInDaigou set see a notice while their stored flag is true, and
 * otherwise get a shop action dialog for this topic. All other users see a content-rules dialog
 * while their flag is true, and otherwise go straight to the image picker with this topic
 * attached.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;

class TopicDynamicClickListener implements View.OnClickListener {

	final DynamicTopicDetailActivity activity;


	@Override
	public void onClick(final View view) {

		if (!AuthorityUtils.isLoggedIn()) {
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			activity.mContext.startActivity(intent);
		} else {

			if (AuthorityUtils.getUserInfo(activity.mContext).shopIsInDaigou) { // 代购商
				// The flag is read with a default of true, so a user with nothing stored sees the
				// notice.
				boolean showAddDynamicWarnSeller = PreferenceStore.getBoolean2(activity.mContext, "key_show_add_dynamic_warn_seller", true);
				if (showAddDynamicWarnSeller) {
					BaseAlertDialog
							.newInstance()
							.setTitle("提示")
							.setMessage("动态调整为每天最多只能发5条，请合理使用，注意动态的质量")
							.setPositiveText("我知道了")
							.setOnButtonClickListener(new TopicDynamicSellerWarnListener(this))
							.show(activity);
				} else {
					// The topic id and name come from the loaded topic. If that info is missing, a
					// network-error toast is shown and nothing opens.
					if (activity.mTopicBean == null || activity.mTopicBean.topicTagId == null
							|| activity.mTopicBean.topicTagName == null) {
						UiUtils.showCenterToast(activity.mContext, "网络出错，请稍后重试");
						return;
					}

					
					ShopActionDialog shopActionDialog = new ShopActionDialog(activity.mContext, "topicdynamiclist",
							activity.mTopicBean.topicTagId, activity.mTopicBean.topicTagName);
					shopActionDialog.setPurchaseId("topic_dynamic_list");
					shopActionDialog.show();


				}
			} else { // 买家
				boolean showAddDynamicWarnBuyer = PreferenceStore.getBoolean2(activity.mContext,
						"key_show_add_dynamic_warn_buyer", true);
				if (showAddDynamicWarnBuyer) {
					BaseAlertDialog
							.newInstance()
							.setTitle("提示")
							.setMessage("通过动态你可以分享自己的代购经历、海淘心得、推荐好物等。严禁发布广告、色情、反动等违规内容，系统会自动屏蔽此类内容，同时该用户将被永久禁止发布动态")
							.setNegativeText("取消")
							.setPositiveText("确认")
							.setOnButtonClickListener(new TopicDynamicBuyerWarnListener(this))
							.show(activity);

				} else {
					if (activity.mTopicBean == null || activity.mTopicBean.topicTagId == null
							|| activity.mTopicBean.topicTagName == null) {
						UiUtils.showCenterToast(activity.mContext, "网络出错，请稍后重试");
						return;
					}
					Intent intent = new Intent();
					intent.setClass(activity.mContext, AddImagesActivity.class);
					// A new post starts with no images, so all nine slots are allowed. The
					// from_publish_dialog tag makes the picker start the publish screen itself
					// when done.
					intent.putExtra("max", 9);
					intent.putExtra("from", "from_publish_dialog");
					intent.putExtra("dynamic_topic_id", activity.mTopicBean.topicTagId);
					intent.putExtra("dynamic_topic_name", activity.mTopicBean.topicTagName);
					activity.mContext.startActivity(intent);
				}

			}
		}

	}

	TopicDynamicClickListener(final DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

}
