/*
 * Gives every screen a shared base. In onCreate it reads the launching intent, inflates a custom
 * action bar whose parts each subclass switches on or off through the boolean is...Visible hooks,
 * and registers a local broadcast receiver that onDestroy unregisters. The receiver handles the
 * exit and new-message actions itself and then passes every action to onReceiveBroadcast; its
 * filter also takes whatever getExtraActions returns, so a subclass overriding one hook usually
 * overrides both. setContentView wraps each layout in a BackGestureView so the TapListener
 * callbacks here can close the screen. The static sourceId and messageCount are shared by every
 * instance and feed the tracking events and the message badge.
 */
package com.fenvolin.haidai.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.geili.fenvolin.flurry.android.FlurryAgent;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.router.UrlParser2;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.CartUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.BackGestureView;
import com.fenvolin.haidai.widget.TapListener;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.net.error.NetError;
import com.fenvolin.swipeback.WDSwipeBackActivity;

public abstract class BaseActivity extends WDSwipeBackActivity implements TapListener  {
		
	/**
	 * Subclasses assign these so onDoubleClickToTop can scroll them. Either one left null is
	 * skipped.
	 */
	protected ListView listView;
	protected ScrollView scrollView;
	protected int actionBarWidth;
	protected int actionBarHeight;
	protected PopupWindow moreMenu;
	/**
	 * Static, so a value set through setSourceId is shared by every screen and goes into each
	 * tracking event raised here until it is replaced. It starts empty.
	 */
	protected static String sourceId = "";
	protected Logger2 logger = LoggerFactory2.getLogger();
    
	protected ActionBar actionBar;
	protected View networkErrorView;
	protected View cartView;
	
	protected ImageView titleIcon;
	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView cartCountView;
	protected View rightView;
	protected View hiddenView;
	
	public ImageView loadingImage;
	public ProgressBar loadingBar;
	protected LayoutInflater inflater;
	
	/**
	 * Shared unread count. updateMessageCount writes it on a new-message broadcast, and it is read
	 * to fill the popup badge each time the more menu opens.
	 */
	protected static int messageCount;
	protected TextView popupMessageView;
	
	/**
	 * Handed to subclasses, for example CollectProductActivity passes it to its product adapter.
	 */
	protected Handler handler = new WeakActivityCallback(this);
	
	/**
	 * Stays null unless a subclass sets it. The subtitle visibility is decided once in onCreate,
	 * so a value set after super.onCreate does not reveal the subtitle, while onOpenShop reads it
	 * at click time.
	 */
	protected String sellerId = null;
	
	public int flags = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UrlParser2.parse(getIntent());
        if(this.getIntent().getExtras()!=null) {
        	Log.e("UrlRouter", "UrlRouterParseResutl:" + this.getIntent().getExtras().toString());
        }
        // Kept in a field because setContentView inflates with it, so setContentView works only
        // after this line has run.
        inflater = (LayoutInflater) LayoutInflater.from(this);
        actionBar = getSupportActionBar();
        
        if(actionBar != null) {
        	// Inflated with no parent; the ActionBar.LayoutParams below give it the full width and
        	// left gravity instead.
        	View view = inflater.inflate(R.layout.action_bar, null);
        	actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
        	
        	// Measuring with 0 (MeasureSpec.UNSPECIFIED) gives the bar's natural size before any
        	// layout pass. actionBarHeight is later used to drop the more menu just below the bar.
        	view.measure(0, 0);
            actionBarHeight = view.getMeasuredHeight();
            actionBarWidth = view.getMeasuredWidth();
        	
        	networkErrorView = view.findViewById(R.id.actionbar_network_error);
        	cartCountView = (TextView)view.findViewById(R.id.actionbar_cart_count);
			rightView = view.findViewById(R.id.actionbar_rightview);
			// A screen that turns the hidden view on keeps the right view (its more menu) as well.
			rightView.setVisibility(isRightViewVisible()||isHiddenViewVisible()?View.VISIBLE:View.GONE);
			hiddenView = view.findViewById(R.id.actionbat_hiddenview);
			isLoggedInFeature();
			hiddenView.setVisibility(isHiddenViewVisible()?View.VISIBLE:View.GONE);
			cartView = view.findViewById(R.id.actionbar_right_cart);
			cartView.setVisibility(isCartVisible()?View.VISIBLE:View.GONE);
			loadingImage = (ImageView)view.findViewById(R.id.actionbar_loading_image);
			loadingBar = (ProgressBar)view.findViewById(R.id.actionbar_loading_bar);
			
        	subtitleView = (TextView)view.findViewById(R.id.actionbar_subtitle);
        	// Shown only when the subclass asks for it and sellerId is already non-empty at this
        	// point.
        	subtitleView.setVisibility(this.isSubtitleVisible()&&(!TextUtils.isEmpty(sellerId))?View.VISIBLE : View.GONE);
        	titleView = (TextView)view.findViewById(R.id.actionbar_title);
        	titleView.setText(getTitle());
        	titleView.setOnClickListener(new DoubleClickToTopListener(this));
        	titleIcon = (ImageView)view.findViewById(R.id.actionbar_title_icon);
        	
        	actionBar.setDisplayShowCustomEnabled(isTitleVisible());
        	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        	// With the custom title on, the platform home, logo and title are switched off so only
        	// the custom view shows; otherwise they are switched back on.
        	if(isTitleVisible()) {
        		actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayUseLogoEnabled(false);
	        	actionBar.setDisplayShowTitleEnabled(false);
        	} else {
        		actionBar.setDisplayShowHomeEnabled(true);
				actionBar.setDisplayUseLogoEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
        	}
        	
        	Toolbar toolbar = (Toolbar)view.getParent();
        	if(toolbar != null) { //remove padding when setContentInsetsAbsolute(0, 0)
        		toolbar.setContentInsetsAbsolute(0, 0);
        	}
            
        	// A subclass returning false hides the whole bar, although the views above are still
        	// bound and usable.
        	if(isActionBarCustom()) {
				actionBar.show();
        	}
			else {
				actionBar.hide();
			}
        }
        
        // These four actions are always listened for. getExtraActions adds screen-specific ones:
        // the base adds login, logout and cart refresh when isLoggedInFeature is true, and only
        // cart refresh otherwise.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.haitao.exit_app");
        filter.addAction("com.fenvolin.haitao.new_message");
        filter.addAction("com.fenvolin.haitao.new_dunamic");
        filter.addAction("com.fenvolin.haitao.dunamic_fav_count");
        String[] extraActions = getExtraActions();
        if(extraActions != null && extraActions.length > 0) {
        	for(int i=0; i<extraActions.length; i++) {
        		filter.addAction(extraActions[i]);
        	}
        }
		filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered with the app-local broadcast manager, so only broadcasts sent through that
        // manager arrive. onDestroy unregisters the same receiver instance.
        UiUtils.getLocalBroadcastManager(this).registerReceiver(receiver, filter);
    }
    
    @Override
    public void setContentView(int resId) {
		// Inflates the layout without a parent and wraps it in a full-size BackGestureView, which
		// becomes the real content view. inflater must already be set, so this is only valid after
		// super.onCreate.
		ViewGroup decorView = (ViewGroup)inflater.inflate(resId, null);
		backGestureView = new BackGestureView(this);
		backGestureView.addView(decorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Only with the tap listener attached does the back gesture reach onBackGesture and close the
		// screen.
		if (isSwipeBackEnabled()) {
			backGestureView.setTapListener(this);
		}
		// Calls the View overload, so this int override is not entered again.
		setContentView(backGestureView);
    }
    
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// titleView is null before onCreate binds it, or when there is no support action bar. Only
		// the custom title is trimmed; the platform title keeps the raw text.
		if(isTitleVisible() && titleView != null) {
			String titleStr = title.toString();
			titleView.setText(titleStr.trim());
		}
	}

	/**
	 * Needs the views bound in onCreate; titleIcon stays null when the screen has no support
	 * action bar.
	 */
	public void setTitleIcon(int resourceId) {
		titleIcon.setImageResource(resourceId);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		int itemId = item.getItemId();
		// The home/up button just finishes. That goes through the finish override, so a screen
		// alone in its task can still reopen the main tabs.
		if (itemId == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
    
	public void onBack(View view) {
		finish();
	}
    
	public void onGoHomeClick(View view) {
		// The popup is dismissed before leaving so it is not left showing over a finishing screen.
		// The BACKHOME event then carries the shared sourceId and the current user id to
		// CacheManager.
		if(moreMenu != null) {
			moreMenu.dismiss();
		}
        finish();
        Intent intent = new Intent(this, MainTabsActivity.class);
        startActivity(intent);
		
		TrackEvent eventBackMain=new TrackEvent();
		eventBackMain.setFromPage("");
		eventBackMain.setSourceId(sourceId);
		eventBackMain.setAction("BACKHOME");
		eventBackMain.setTarget("");
		eventBackMain.setLink("");
		eventBackMain.setTime(System.currentTimeMillis());
		eventBackMain.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(this, eventBackMain);
    }
    
	public void onMessageClick(View view) {
		// Unlike onGoHomeClick, this screen stays open under the message screen. Both a VIEW_MSG
		// event and a click track are recorded.
		if(moreMenu != null) {
			moreMenu.dismiss();
		}
        Intent intent = new Intent(this, MessageTabActivity.class);
        startActivity(intent);
		TrackEvent eventBackMain=new TrackEvent();
		eventBackMain.setFromPage("");
		eventBackMain.setSourceId(sourceId);
		eventBackMain.setAction("VIEW_MSG");
		eventBackMain.setTarget("");
		eventBackMain.setLink("");
		eventBackMain.setTime(System.currentTimeMillis());
		eventBackMain.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(this, eventBackMain);
		ClickTracker.trackClick("personalmessage");
	}

	public static void setSourceId(String sourceId) {
		BaseActivity.sourceId = sourceId;
	}
	
	public void onOpenShop(View view) {
		if(sellerId != null) {
			Intent intent = new Intent(this, ShopDetailActivity.class);
			intent.putExtra("sellerID", sellerId);
			// CLEAR_TOP brings back a ShopDetailActivity already in the task and closes the
			// screens above it, instead of stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	public void onLoadingClick(View view) {
		// Swaps the static loading image for the spinning bar. Nothing in this class swaps them
		// back.
		loadingImage.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
	}
	
	public void onLogin(View view) {
		Intent intent = new Intent(this, MainAccountLoginActivity.class);
		startActivity(intent);
	}
	
	public void onActionBarMore(View view) {
		// The popup and its badge view are built on the first tap and reused afterwards. The popup
		// is half the screen width and as tall as the measured menu.
		if (moreMenu == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View menu = inflater.inflate(R.layout.appbar_menu, null);
            menu.measure(0, 0); // measure first so that the menu height is known
            popupMessageView = (TextView)menu.findViewById(R.id.appbar_message_count);
            moreMenu = new PopupWindow(menu, UiUtils.getScreenWidth(this)/2, menu.getMeasuredHeight());
        }
		if(popupMessageView != null) {
			// Refreshed on every open from the shared count: 3 shows "3", and 0 hides the badge.
			popupMessageView.setText("" + BaseActivity.messageCount);
			popupMessageView.setVisibility(BaseActivity.messageCount > 0 ? View.VISIBLE : View.GONE);
		}
        moreMenu.setFocusable(true);
    	moreMenu.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        moreMenu.setBackgroundDrawable(new BitmapDrawable());
        // place the menu below the action bar, next to the more button
        int [] location = new int[2];
        view.getLocationOnScreen(location);
        // x is the button's left edge minus the popup width plus 40dp, so the popup's right edge
        // sits 40dp past that edge. For example, a button at 1000px, a 540px popup and 40dp =
        // 120px give x = 580. y depends only on the bar height plus 5dp.
        moreMenu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - moreMenu.getWidth() + UiUtils.dip2px(this, 40.0F), actionBarHeight + UiUtils.dip2px(this, 5.0F));
        
        moreMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
        });
        
		TrackEvent event=new TrackEvent();
		event.setFromPage("");
		event.setSourceId(sourceId);
		event.setAction("MORE");
		event.setTarget("");
		event.setLink("");
		event.setTime(System.currentTimeMillis());
		event.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(this, event);
	}	
	
	public void onMyCart(View view) {
		ClickTracker.trackClick("tocart");
		// Signed-out users go to the login screen with message_from 202 instead of the cart.
		if (!AuthorityUtils.isLoggedIn()) {
			Intent intent = new Intent(this, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 202);
			startActivity(intent);
		} else {
			CartUtils.openMyCartPage(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AnalysisAgent.onResume(this, getPackageName());
		AppStatusChecker.refreshIfDue(this.getApplicationContext());
		if (this.networkErrorView != null) {
			// Rechecked on every resume, so a change to the cart switch shows up on return. The
			// view is visible only when the switch is on and the screen shows its right view.
			if (AuthorityUtils.isMyCartSwitchOn(this) && this.isRightViewVisible()) {
				this.networkErrorView.setVisibility(View.VISIBLE);
		    } else {
		    	this.networkErrorView.setVisibility(View.GONE);
		    }
		}
		
		if (actionBar != null && actionBar.getCustomView() != null) {
			// Only runs once onCreate has installed the custom view.
			resetBackgroundAlpha(actionBar.getCustomView());
		}
		
		// Logs into the IM client on every resume: as a seller when the user's shopIsInDaigou flag
		// is set, otherwise as a buyer.
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this);
		IMConstants.LoginUserType type;
		if(userInfo.shopIsInDaigou) {
			type = IMConstants.LoginUserType.USER_TYPE_SELLER;
		}else {
			type = IMConstants.LoginUserType.USER_TYPE_BUYERS;
		}
		ImClient.getInstance().login(this, type, userInfo.userID, userInfo.kduss, true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the AnalysisAgent.onResume call so each visible period is closed.
		AnalysisAgent.onPause(this, getPackageName());
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.getLocalBroadcastManager(this).unregisterReceiver(receiver);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each start opens a Flurry session, and the matching onStop ends it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	// every touch resets the back key counter
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		UiUtils.backKeyPressedCount = 0;
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Empty by default; subclasses override these to handle results with an int code.
	 */
	protected void onSuccess(int data, Object object) {
    }
    
	protected void onFailure(int data, NetError error) {
    }
    
    /**
     * Each layout hook is read only during onCreate (isRightViewVisible is also read on every
     * resume), so its answer must not depend on state set later in the subclass.
     */
    protected boolean isActionBarCustom() {
		return true;
	}
    
	protected boolean isTitleVisible() {
		return true;
	}
    
	protected boolean isRightViewVisible() {
		return false;
	}
	
	protected boolean isHiddenViewVisible() {
		return false;
	}
    
    protected boolean isLoggedInFeature() {
    	return false;
    }
    
	protected boolean isSubtitleVisible() {
		return false;
	}
    
	protected boolean isCartVisible() {
		return false;
	}
	
	public void onDoubleClickToTop(View v) {
		// Both views null means nothing happens. If both are set, both are reset.
		if(scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
		if(listView != null) {
			listView.setSelection(0);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Checked after super.finish. A screen that is alone in a task not rooted at
		// MainTabsActivity reopens the main tabs. CLEAR_TOP with SINGLE_TOP reuses an existing
		// main tabs instance rather than creating a new one.
		if(isFromPush()) {
			Intent intent = new Intent (this, MainTabsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            logger.debug("start from push，back to main activity");
		}
	}

    protected String[] getExtraActions() {
    	// An override replaces this list entirely, so a subclass that still wants the cart refresh
    	// must include it itself.
    	if(isLoggedInFeature()) {
    		return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success", "com.fenvolin.haitao.activity.cart_number_refresh"};
    	} else {
    		return new String[]{"com.fenvolin.haitao.activity.cart_number_refresh"};
    	}
    }
	
	protected void onReceiveBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		if(isLoggedInFeature()) {
			if ("com.fenvolin.haitao.login_success".equals(action)) {
				
			} else if ("com.fenvolin.haitao.logout_success".equals(action)) {
				
			}
		}
		
		// Runs for every action, after the receiver's own exit and message handling. The cart
		// count comes back as a string and is parsed for visibility: "2" shows the badge and "0"
		// hides it.
		if (intent.getAction().equals("com.fenvolin.haitao.activity.cart_number_refresh") && cartCountView != null) {
			if (AuthorityUtils.isMyCartSwitchOn(this)) {
				cartCountView.setText(AppStatusChecker.getCartCount());
				cartCountView.setVisibility(Integer.valueOf(AppStatusChecker.getCartCount()).intValue() > 0 ? View.VISIBLE : View.GONE);
			} else {
				cartCountView.setVisibility(View.GONE);
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void resetBackgroundAlpha(View view) {
		// Drawable.getAlpha exists only from KitKat on, hence the version check. A background
		// below 255 is forced fully opaque again, except on ShopDetailActivity and
		// ProductDetailActivity, which keep their current alpha.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Log.e("getAlpha", "" + view.getBackground().getAlpha());
			if(view.getBackground().getAlpha() < 255 && !(this instanceof ShopDetailActivity) && !(this instanceof ProductDetailActivity)) {
				view.getBackground().setAlpha(255);
			}
		}
	}
	
	/**
	 * Created with the instance and registered in onCreate. Holding it in a field is what lets
	 * onDestroy unregister the same object.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.fenvolin.haitao.exit_app".equals(action)) {
                // Bypasses this class's finish override, the same way exitApp does.
                BaseActivity.super.finish();
            } else if("com.fenvolin.haitao.new_message".equals(action)) {
            	int messageCount= intent.getIntExtra("MessageCount", 0);
	        	updateMessageCount(messageCount);
            }
            // Every action, including the two handled above, is then passed to the subclass hook.
            onReceiveBroadcast(context, intent);
        }
    };
    
    // Finishes through the superclass, as the exit broadcast does, so an exit never opens the main tabs.
    void exitApp() {
    	super.finish();
    }
    
    void updateMessageCount(int messageCount) {
    	BaseActivity.messageCount = messageCount;
    	// Stores the count first so the popup picks it up on its next open. Here only a view with
    	// that id inside the action bar's custom view, if one exists, is updated at once; 0 hides
    	// it.
    	View v=getSupportActionBar()!=null?getSupportActionBar().getCustomView():null;
    	if(v!=null){
    		TextView tv_unsave=(TextView)v.findViewById(R.id.appbar_message_count);
    		if(tv_unsave!=null) {
	    		tv_unsave.setText(AppUtils.formatBadgeCount(messageCount));
	    		tv_unsave.setVisibility(messageCount == 0 ? View.GONE : View.VISIBLE);
    		}
    	}
    	logger.debug("update message status, message count:" + messageCount);
    }
    
    protected LocalBroadcastManager getLocalBroadcastManager() {
    	return AppUtils.getLocalBroadcastManager();
    }
    
    protected boolean isFromPush() {
    	boolean result = false;
    	try {
    		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    		// Reads the top running task. The result is true only when its root class name does
    		// not contain MainTabsActivity's simple name and the task holds exactly one activity,
    		// such as a screen started straight from a push.
    		ComponentName baseActivity = activityManager.getRunningTasks(1).get(0).baseActivity;
    		int numActivities = activityManager.getRunningTasks(1).get(0).numActivities;
    		
    		result = (baseActivity.getClassName().indexOf(MainTabsActivity.class.getSimpleName()) < 0 && numActivities == 1);
    	} catch (Exception e) {
    		logger.error("can't obtain permission:android.permission.GET_TASKS");
    	}
    	return result;
    }

    /**
     * Set by setContentView(int); it stays null for a screen that sets its content another way.
     */
    BackGestureView backGestureView;
    
	/**
	 * Read in setContentView. Returning false leaves the gesture view without a tap listener, so
	 * the back gesture never reaches onBackGesture.
	 */
	public boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onBackGesture() {
		// Goes through the finish override, so a lone screen still returns to the main tabs.
		finish();
		logger.debug("obtain gesture back");
	}

	@Override
	public void onUp() {
		
	}

	@Override
	public boolean onSingleTap(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}
}
