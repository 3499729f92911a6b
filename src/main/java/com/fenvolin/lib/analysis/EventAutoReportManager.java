/*
 * Reports clicks automatically. It walks the visible views of the foreground activity, or of its
 * visible support fragments, and gives each clickable view an accessibility delegate. On a click
 * of a view with a content description, the delegate sends EventId.EVENT_CLICK through
 * AnalysisAgent with the description, the view's text, its class path and the flag "auto".
 * setForegroundActivity does the first walk and registers this instance for global layouts, which
 * trigger rewalks. Lists get a scroll listener that hooks rows shown later. foregroundActivity is
 * shared by all of these and is the context of every sent event.
 */
package com.fenvolin.lib.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.util.CommonUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class EventAutoReportManager implements ViewTreeObserver.OnGlobalLayoutListener {
	private static EventAutoReportManager mInstance;
	final Logger logger = CommonUtil.getDefaultLogger();
	private final static String FLAG = "flag";
	private final static String ID = "id";
	private final static String VIEW_PATH = "viewpath";
	private final static String TITLE = "title";
	private long mLastGlobalLayoutChangeTime = 0;

	Activity foregroundActivity;


	/**
	 * The application argument is not used. The first call creates the instance, and later calls
	 * return it until onDestroy clears it.
	 */
	public static EventAutoReportManager getInstance(Application application) {
		if (mInstance == null) {
			mInstance = new EventAutoReportManager();
		}
		return mInstance;
	}

	/**
	 * While the auto-report switch is off, nothing is bound or registered and the previous
	 * foregroundActivity stays.
	 */
	public void setForegroundActivity(Activity activity) {
		if (!StatisticsConfigManager.isAutoReportSwitchOpen()) {
			return;
		}
		foregroundActivity = activity;
		bindView(foregroundActivity);
		addObserverViewTree(activity);
	}

	/**
	 * Layouts within 100 ms of the last handled one are dropped, not deferred. If handling ran at
	 * 0 ms, a layout at 100 ms is skipped and one at 101 ms is handled.
	 */
	@Override
	public void onGlobalLayout() {
		if (System.currentTimeMillis() - mLastGlobalLayoutChangeTime > 100) {
			mLastGlobalLayoutChangeTime = System.currentTimeMillis();
			handleForegroundActivity();
		}
	}

	/**
	 * When fragments are present, only the visible fragments' views are walked. An empty fragment
	 * list falls back to the whole window.
	 */
	private void handleForegroundActivity(){
		if (foregroundActivity instanceof FragmentActivity) {
			List<Fragment> fragmentList = ((FragmentActivity) foregroundActivity).getSupportFragmentManager().getFragments();
			if (fragmentList != null && !fragmentList.isEmpty()) {
				for (Fragment fragment : fragmentList) {
					if (fragment != null && fragment.isVisible()) {
						bindView(fragment);
					}
				}
			} else {
				bindView(foregroundActivity);
			}
		} else {
			bindView(foregroundActivity);
		}
	}

	/**
	 * Only clickable views are hooked, and only from API 14. Each call replaces the view's
	 * delegate, including any set earlier, so rebinding leaves one hook per view.
	 */
	final void holdUpInjection(final View view) {
		if (view == null || !view.isClickable()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
				@Override
				public void sendAccessibilityEvent(View host, int eventType) {
					super.sendAccessibilityEvent(host, eventType);
					// The switch is checked again at click time, so turning it off silences views
					// that are already hooked.
					if(eventType == AccessibilityEvent.TYPE_VIEW_CLICKED){
						if (!StatisticsConfigManager.isAutoReportSwitchOpen()) {
							return;
						}
						CharSequence contentDescriptionSequence = view.getContentDescription();
						if (!TextUtils.isEmpty(contentDescriptionSequence)) {
							HashMap<String, String> eventLabel = new HashMap<String, String>();
							String viewHierarchyContent = getViewHierarchy(view);
							String viewContentContent = getViewContent(view);
							String contentDescription = contentDescriptionSequence.toString();
							eventLabel.put(ID, contentDescription);
							if (!TextUtils.isEmpty(viewContentContent)) {
								eventLabel.put(TITLE, viewContentContent);
							}
							if (!TextUtils.isEmpty(viewHierarchyContent)) {
								eventLabel.put(VIEW_PATH, viewHierarchyContent);
							}
							eventLabel.put(FLAG, "auto");
							logger.d( "点击拦截view content= " + viewContentContent);
							AnalysisAgent.sendEvent(foregroundActivity, EventId.EVENT_CLICK, 1, eventLabel);
						}
					}
				}
			});
		}
	}

	/**
	 * EditText is tested first because it is also a TextView: for it the hint is reported rather
	 * than the typed text.
	 */
	final String getViewContent(View view){
		String content = "";
		if(view instanceof EditText){
			CharSequence hint = ((EditText) view).getHint();
			content = hint == null ? "" : hint.toString();
		}else if( view instanceof TextView){
			content =  ((TextView) view).getText().toString();
		}
		return content;
	}

	/**
	 * Joins simple class names from the outermost ancestor down to the view, leaving out the top
	 * view whose parent is not a View. A Button in a LinearLayout in a FrameLayout gives
	 * "FrameLayout/LinearLayout/Button". A view with no View parent leaves the builder empty, so
	 * the delete throws and "" is returned.
	 */
	final String getViewHierarchy(View view) {
		StringBuilder sb = new StringBuilder();
		try{
			while (view.getParent() != null
					&& view.getParent() instanceof View) {
				sb.insert(0, "/").insert(0, view.getClass().getSimpleName());
				view = (View) view.getParent();
			}
			sb.deleteCharAt(sb.length() - 1);
		}catch (Throwable e){
			logger.e("getViewHierarchy error: "+e) ;
		}
		return sb.toString();
	}

	private void bindView(Fragment fragment) {
		View root = fragment.getView();
		ViewGroup parent = (ViewGroup) root;
		bindView(parent);
	}

	private void bindView(Activity activity) {
		View root = activity.getWindow().getDecorView().getRootView();
		ViewGroup parent = (ViewGroup) root;
		bindView(parent);
	}

	/**
	 * Only VISIBLE children are walked. Spinners hook only their on-screen items, and tab hosts
	 * hook only their tab views without going deeper. Other groups are hooked and then walked.
	 */
	private void bindView(ViewGroup parent) {
		if (parent == null) {
			return;
		}
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				if (child instanceof ViewGroup) {
					if (child instanceof AbsListView) {
						AbsListView listView = (AbsListView) child;
						// Wraps the scroll listener the list already had, which keeps getting every call.
						AbsListView.OnScrollListener appListener = getScrollListener(listView);
						// After the first bind the field holds the wrapper itself, so repeated
						// walks do not nest wrappers.
						if (!(appListener instanceof ListScrollChangeListener)) {
							listView.setOnScrollListener(new ListScrollChangeListener(appListener));
						}
						bindView(listView);
					} else if (child instanceof AbsSpinner) {
						AbsSpinner spinner = (AbsSpinner) child;
						// 获得当前可见区域View的第一个位置的索引
						int start = spinner.getFirstVisiblePosition();
						// 获得当前可见区域View的最后一个位的索引
						int end = spinner.getLastVisiblePosition();
						// 从第一个可见的View起始向下逐个拦截点击。
						for (int position = start; position <= end; ++position) {
							// Child indexes start at the first visible position, so positions 5 to
							// 7 map to children 0 to 2.
							int offset = position - start;
							View view = spinner.getChildAt(offset);
							holdUpInjection(view);
						}
					} else if (child instanceof TabHost) {
						final TabHost tabHost = (TabHost) child;
						int count2 = tabHost.getTabWidget().getTabCount();
						for (int j = 0; j < count2; j++) {
							holdUpInjection(tabHost.getTabWidget().getChildTabViewAt(j));
						}
					} else {
						holdUpInjection(child);
						bindView((ViewGroup) child);
					}
				} else {
					holdUpInjection(child);
				}
			}
		}
	}

	/**
	 * The listener that the list's setOnScrollListener keeps: the field of that type in the class
	 * that declares the method (AbsListView, or a list such as IOSListView that keeps it in a field
	 * of its own and hands AbsListView itself), leaving out the list itself.
	 */
	final AbsListView.OnScrollListener getScrollListener(AbsListView listView) {
		try {
			Class<?> owner = listView.getClass().getMethod("setOnScrollListener", AbsListView.OnScrollListener.class).getDeclaringClass();
			for (Field field : owner.getDeclaredFields()) {
				if (field.getType() == AbsListView.OnScrollListener.class) {
					field.setAccessible(true);
					Object listener = field.get(listView);
					if (listener != listView) {
						return (AbsListView.OnScrollListener) listener;
					}
				}
			}
		} catch (Exception e) {
			// not readable: there is none to keep
		}
		return null;
	}

	private void addObserverViewTree(Activity activity) {
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
		ViewTreeObserver observer = root.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(this);
	}

	/**
	 * Unregisters only from the current activity's tree; a registration made on an earlier
	 * activity stays.
	 */
	public void removeObserverViewTree() {
		View root = foregroundActivity.getWindow().getDecorView().getRootView();
		ViewTreeObserver observer = root.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(this);
	}

	public void onDestroy() {
		foregroundActivity = null;
		mInstance = null;
	}


	/**
	 * Passes every call to the list's earlier listener first. Once scrolling stops, it hooks each
	 * row now on screen and walks its children.
	 */
	class ListScrollChangeListener implements AbsListView.OnScrollListener {
		final AbsListView.OnScrollListener appListener;

		ListScrollChangeListener(AbsListView.OnScrollListener appListener) {
			this.appListener = appListener;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							 int totalItemCount) {
			if (appListener != null) {
				appListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (appListener != null) {
				appListener.onScrollStateChanged(view, scrollState);
			}
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int firstVisiblePosition = view.getFirstVisiblePosition();
				int lastVisiblePosition = view.getLastVisiblePosition();

				for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
					int delt = i - firstVisiblePosition;
					View child = view.getChildAt(delt);
					holdUpInjection(child);
					if (child instanceof ViewGroup) {
						bindView((ViewGroup) child);
					}
				}
			}
		}
	}
}
