package com.fenvolin.haidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.fragment.LazyLoadable;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.NetError;
import com.jalnelix.android.lib.lifecycle.app.ViewPagerFragment;

 public class PagerTabUTFagment extends ViewPagerFragment implements LazyLoadable {

	protected static final Logger LOG = LoggerFactory.getLogger();

	protected TextView messageText;
	/**
	 * Static, so every instance of this class and its subclasses shares one count; the last
	 * updateMessageCount call wins.
	 */
	protected static int messageCount;

	private boolean userVisible = false;
	
	 protected Handler handler = new WeakFragmentHandler(this);
	 
	 private BroadcastReceiver messageReceiver = new NewMessageReceiver(this);

	 @Override
		public void onShow() {
			if (!userVisible) {
				setUserVisible(true);
				// If getActivity() is null, the flag stays set and onActivityCreated runs onShown later.
				if (getActivity() != null) {
					onShown();
				}
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			if (userVisible) {
				onShown();
			}
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.fenvolin.haitao.new_message");
			String[] actionFilters = getActionFilters();
			// The new-message action is always registered; subclass actions are added to it, and
			// null or empty adds nothing.
			if (actionFilters != null && actionFilters.length > 0) {
				for (int i = 0; i < actionFilters.length; ++i) {
					filter.addAction(actionFilters[i]);
				}
			}
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			UiUtils.getLocalBroadcastManager(getActivity()).registerReceiver(messageReceiver, filter);
		}
		
		/**
		 * 更新未读消息显示
		 * 
		 * @param count
		 */
		protected void updateMessageCount(int count) {
			messageCount = count;

			if (messageText == null) {

			}
			if (messageText != null) {
				messageText.setText(AppUtils.formatBadgeCount(count));
				// A count of zero hides the badge; any other count shows the formatted value.
				messageText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
			}
			LOG.debug("UTFragment update message status, message count:" + count);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			if (getActionFilters() != null && getActionFilters().length > 0) {
				UiUtils.getLocalBroadcastManager(getActivity()).unregisterReceiver(messageReceiver);
			}
		}
		
		/**
		 * Subclasses override this to listen for more broadcast actions.
		 */
		protected String[] getActionFilters() {
			return null;
		}
		
		protected void handleBroadcast(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.fenvolin.haitao.login_success".equals(action)) {
			} else if ("com.fenvolin.haitao.logout_success".equals(action)) {

			}
		}
		
		@Override
		public void onHide() {
			// Only a visible-to-hidden change calls onHidden; repeated calls do nothing.
			if (userVisible) {
				setUserVisible(false);
				onHidden();
			}
		}
		
		public void setUserVisible(boolean userVisible) {
			this.userVisible = userVisible;
		}
		
		public void onShown() {
		}
		
		public void onHidden() {
		}

		protected void onRequestResult(int reqId, Object data) {
			
		}

		protected void onRequestFailed(int reqId, NetError error) {
			
		}
		
		@Override
		public void refresh() {
			
		}

}
