/*
 * Builds a FragmentTabHost with one tab per index of three parallel arrays, each tab tagged by its
 * index as a string. It picks a tab from the launching intent, picks again on onNewIntent, and
 * picks the dynamic tab on resume when a push has asked for it. Broadcasts routed from
 * BaseActivity set the badges: showCount writes a number and showTip a dot, on the tab view found
 * by the same index. Back presses share a static counter in UiUtils to make exit a two-step
 * action.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.DynamicFragment;
import com.fenvolin.haidai.fragment.HomePageFragment;
import com.fenvolin.haidai.fragment.ImListFragment;
import com.fenvolin.haidai.fragment.LiveListFragment;
import com.fenvolin.haidai.fragment.MyAccountFragment;
import com.fenvolin.haidai.fragment.TopicStreetFragment;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * The task root: a bottom tab bar over the home, discover (theme street), live, dynamic, message and account
 * tabs. Extras: "homeJump" opens the home tab, "main_tab_position" (a number in a string, as UrlParser2
 * puts it) opens the tab at that index.
 * The tabs' badges follow the app's local broadcasts.
 */
public class MainTabsActivity extends BaseActivity implements TabHost.OnTabChangeListener {

	/**
	 * These constants are indexes both into the arrays below and into the tab widget's children,
	 * so their values must follow the arrays' order.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_DISCOVER = 1;
	public static final int TAB_LIVE = 2;
	public static final int TAB_DYNAMIC = 3;
	public static final int TAB_MESSAGE = 4;
	public static final int TAB_ACCOUNT = 5;

	/** Set by a push that opens the dynamic tab; read once on the next resume. */
	public static boolean pendingDynamicTab = false;

	/**
	 * Entry i of each array builds tab i, so all three must keep the same length and order.
	 */
	private static final Class<?>[] TAB_FRAGMENTS = { HomePageFragment.class, TopicStreetFragment.class,
			LiveListFragment.class, DynamicFragment.class, ImListFragment.class, MyAccountFragment.class };
	private static final int[] TAB_NAMES = { R.string.ht_main_tab_home, R.string.ht_main_tab_discover,
			R.string.ht_main_tab_live, R.string.ht_main_tab_dynamic, R.string.ht_main_tab_message,
			R.string.ht_main_tab_account };
	private static final int[] TAB_ICONS = { R.drawable.ht_main_tab_home, R.drawable.ht_main_tab_discover,
			R.drawable.ht_main_tab_live, R.drawable.ht_main_tab_dynamic, R.drawable.ht_main_tab_message,
			R.drawable.ht_main_tab_account };

	FragmentTabHost tabHost;
	View bottomBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		// Only setTabWidgetHidden touches this bar.
		bottomBar = findViewById(R.id.layout_bottom_bar);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab. realtabcontent is the container where the selected
		// tab's fragment is placed.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
			View indicator = inflater.inflate(R.layout.main_tab_item, null);
			((ImageView) indicator.findViewById(R.id.tabimg)).setImageResource(TAB_ICONS[i]);
			((TextView) indicator.findViewById(R.id.tabdesc)).setText(TAB_NAMES[i]);
			// the theme street reads its arguments ("reqID") when its types arrive
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(indicator), TAB_FRAGMENTS[i], new Bundle());
		}
		// The listener is set after all tabs exist; its onTabChanged does nothing.
		tabHost.setOnTabChangedListener(this);
		// With no matching extra, the host stays on the first tab added, home.
		selectTab(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see this intent rather than the
		// one that first launched the activity.
		setIntent(intent);
		selectTab(intent);
	}

	private void selectTab(Intent intent) {
		if (intent == null) {
			return;
		}
		// homeJump wins when both extras are present.
		if (intent.getBooleanExtra("homeJump", false)) {
			setCurrentTab(TAB_HOME);
			return;
		}
		// UrlParser2 puts the position as a string
		String position = intent.getStringExtra("main_tab_position");
		if (!TextUtils.isEmpty(position)) {
			// The string must hold a decimal integer; for example, "4" gives TAB_MESSAGE.
			int tab = Integer.parseInt(position);
			// Numbers outside 0..5, such as "6" or "-1", are ignored and the current tab stays.
			if (tab >= 0 && tab < TAB_FRAGMENTS.length) {
				setCurrentTab(tab);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before switching, so one push request switches the tab on one resume
		// only.
		if (pendingDynamicTab) {
			pendingDynamicTab = false;
			setCurrentTab(TAB_DYNAMIC);
		}
	}

	/**
	 * position follows the array order; for example, TAB_LIVE is 2.
	 */
	public void setCurrentTab(int position) {
		tabHost.setCurrentTab(position);
	}

	public int getCurrentTab() {
		return tabHost.getCurrentTab();
	}

	/** Hides the bottom bar, e.g. while a tab shows its comment input. */
	public void setTabWidgetHidden(boolean hidden) {
		// GONE gives the bar's space back to the tab content.
		bottomBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	@Override
	public void onBackPressed() {
		// The first back only warns; a second one in a row (no touch between) leaves the app.
		if (UiUtils.backKeyPressedCount == 0) {
			// The counter is static in UiUtils, so every screen that uses it shares the same
			// count.
			UiUtils.backKeyPressedCount++;
			UiUtils.showToast(this, getString(R.string.ht_press_again_to_exit));
		} else {
			// It is reset before the exit broadcast, so the next back press starts again at the
			// warning step.
			UiUtils.backKeyPressedCount = 0;
			// This screen only broadcasts the exit action; it does not finish itself here.
			UiUtils.sendBroadcast(this, "com.fenvolin.haitao.exit_app");
		}
	}

	@Override
	protected boolean isActionBarCustom() {
		return false;
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected boolean isLoggedInFeature() {
		return true;
	}

	@Override
	protected String[] getExtraActions() {
		// These four actions are added to BaseActivity's own set. new_message and new_dunamic,
		// which are also handled below, are not among them.
		return new String[] { "com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success",
				"com.fenvolin.haitao.activity.cart_number_refresh", "com.fenvolin.haitao.my_qiugou_unread" };
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		// super runs first, so BaseActivity's own handling of the broadcast happens before the
		// badges change.
		super.onReceiveBroadcast(context, intent);
		String action = intent.getAction();
		if ("com.fenvolin.haitao.new_message".equals(action)) {
			// A missing count extra gives 0, which hides the message badge.
			showCount(TAB_MESSAGE, intent.getIntExtra("message_count", 0));
		} else if ("com.fenvolin.haitao.new_dunamic".equals(action)) {
			// -1: the extra is absent and the tip stays as it is
			int count = intent.getIntExtra("message_dynamic_total", intent.getIntExtra("message_dynamic_public", -1));
			// The total is preferred and the public count is only its default. For example, a
			// total of 0 with a public count of 3 gives 0 and hides the tip.
			if (count != -1) {
				showTip(TAB_DYNAMIC, count > 0);
			}
		} else if ("com.fenvolin.haitao.my_qiugou_unread".equals(action)) {
			showTip(TAB_ACCOUNT, intent.getBooleanExtra("unread", false));
		} else if ("com.fenvolin.haitao.activity.cart_number_refresh".equals(action)) {
			// With the cart switch off, the account badge gets 0 and hides, whatever count is
			// stored.
			showCount(TAB_ACCOUNT, AuthorityUtils.isMyCartSwitchOn(this)
					? Integer.valueOf(AppStatusChecker.getCartCount()).intValue() : 0);
		} else if ("com.fenvolin.haitao.login_success".equals(action)) {
			// Login only asks AppStatusChecker to refresh the cart count; it changes no badge
			// directly here.
			AppStatusChecker.refreshCartCount(this);
		} else if ("com.fenvolin.haitao.logout_success".equals(action)) {
			// Logout clears both number badges and the account dot; the dynamic tip is left as it
			// is.
			showCount(TAB_MESSAGE, 0);
			showCount(TAB_ACCOUNT, 0);
			showTip(TAB_ACCOUNT, false);
		}
	}

	private View getTabView(int tab) {
		// Children are in the order the tabs were added in onCreate, so a TAB_ constant picks the
		// right indicator.
		return tabHost.getTabWidget().getChildTabViewAt(tab);
	}

	private void showCount(int tab, int count) {
		TextView badge = (TextView) getTabView(tab).findViewById(R.id.tabnew_message);
		// Text is set even for zero or negative counts; only the visibility below hides them.
		badge.setText(AppUtils.formatBadgeCount(count));
		// Any count of 0 or less hides the badge.
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	private void showTip(int tab, boolean shown) {
		getTabView(tab).findViewById(R.id.tabnew_message_tip).setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
