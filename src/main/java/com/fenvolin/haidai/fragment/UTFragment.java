package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.android.lib.lifecycle.app.AppLifecycleFragment;

/*
 * 网络请求
 */
public class UTFragment extends AppLifecycleFragment implements LazyLoadable{

	/**
	 * Base fragment: it tracks visibility, registers a local broadcast receiver and supplies
	 * request callback hooks.
	 */
	protected static final Logger2 logger = LoggerFactory2.getLogger();
	protected TextView unreadBadge;
    /**
     * Static, so the last count received applies to every instance.
     */
    protected static int unreadMessageCount = 0;

	private UTFragmentReceiver messageReceiver;

    private boolean userVisible = false;
    protected Handler handler = new UTFragmentWeakCallback(this);


	@Override
	public void onShow(){
		// Acts only on a change from hidden to shown. onShow2 runs only when getActivity() is non-null.
		if(!this.userVisible){
			setUserVisible(true);

			if (getActivity() != null) {
				onShow2();
			}
		}
	}
    /**
     * Subclasses override these hooks, and the base ignores results and errors.
     */
    protected void onDataReceived(int requestId, Object retVal){
    }
    protected void onRequestError(int requestId, NetError error){
    }
	@Override
	public void refresh() {
		
	}
	@Override
    public void onResume() {
        super.onResume();

    }
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		// If the fragment is already marked visible, onShow2 runs here as well.
		if(this.userVisible){

			onShow2();
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver always listens for the new-message action plus any actions the subclass
        // returns.
        messageReceiver = new UTFragmentReceiver(this);
        IntentFilter filter = new IntentFilter();
        // 订阅新消息广播
        filter.addAction("com.fenvolin.haitao.new_message");
        String[] actions = getBroadcastActions();
        if(actions != null && actions.length > 0) {
            for(int i = 0; i < actions.length; i++) {
                filter.addAction(actions[i]);
            }
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        UiUtils.getLocalBroadcastManager(getActivity()).registerReceiver(messageReceiver, filter);
    }

    protected void updateMessageCount(int unreadMessage){
        unreadMessageCount = unreadMessage;
        if (unreadBadge == null) {
        }

        if (unreadBadge != null) {
            unreadBadge.setText(AppUtils.formatBadgeCount(unreadMessage));
            // A count of 0 hides the badge.
            unreadBadge.setVisibility(unreadMessage == 0 ? View.GONE : View.VISIBLE);
        }
        logger.debug("UTFragment update message status, message count:" + unreadMessage);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // onCreate always registers the receiver, so it is always unregistered here.
        if (messageReceiver != null) {
            UiUtils.getLocalBroadcastManager(getActivity()).unregisterReceiver(messageReceiver);
        }
	}

	/**
	 * Subclasses return extra actions to receive. null or an empty array adds none.
	 */
	protected String[] getBroadcastActions() {
		return null;
	}
    protected void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.fenvolin.haitao.login_success".equals(action)) {
			
		} else if ("com.fenvolin.haitao.logout_success".equals(action)) {
			
		}
    }

	@Override
	public void onHide(){
		// onHide2 runs only on a change from shown to hidden.
		if(this.userVisible){
			setUserVisible(false);
			onHide2();
		}
	}

	public void setUserVisible(boolean visible){
		this.userVisible = visible;
	}


	public void onShow2(){
	}

	public void onHide2(){
    }

    protected LocalBroadcastManager getLocalBroadcastManager(){
        return AppUtils.getLocalBroadcastManager();
    }
}
