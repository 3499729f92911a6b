/*
 * Drives the app's launch under Robolectric, from the splash through the first-run guide to the
 * main tabs, and checks the tabs' switching, links, badges, back handling and bottom bar. Each
 * test builds its screens with Robolectric.buildActivity and reads what they started from the
 * application's queue of started intents, so a screen the code under test starts is not running
 * until the test builds it from that intent. Delayed work runs only when a test advances the
 * paused main looper, which is how the splash delay and broadcast deliveries are stepped. Tests
 * that skip the guide first store false under key_show_newhand_guide, the preference the guide
 * clears.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.application.GeiLiApplication;
import com.fenvolin.haidai.fragment.DynamicFragment;
import com.fenvolin.haidai.fragment.LiveListFragment;
import com.fenvolin.haidai.router.UrlNavigator;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import com.facebook.soloader.SoLoader;

import java.time.Duration;

/**
 * The app's start as Android runs it: the manifest's Application, the launcher splash, the guide on
 * the first run, the main tabs, their badges and links.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {

    /** The host has no native library folder for Fresco's SoLoader (a device has): its test mode, before the app starts. */
    @Before
    public void nativeLibrariesOfTheHost() {
        SoLoader.setInTestMode();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock by 10 seconds twice in turn: a delayed task posted while
     * the first window runs gets a whole second window, so a chain of two delays of up to 10 s
     * each has run by the end.
     */
    private static void runDelays() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * Pops the oldest intent the application recorded as started, or null when none is left; each
     * call consumes one, so tests read intents in the order they were started.
     */
    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Compares by component class name, so intents built with setClass or with an explicit
     * component both pass; a null intent fails with its own message before its name is read.
     */
    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsGuideThenMainTabsAndStoresThePreference() {
        assertTrue(app() instanceof GeiLiApplication);
        // setup() takes the splash through create, start, resume and visible; its move onward is
        // delayed, so nothing is started until runDelays.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runDelays();
        Intent guideIntent = nextStarted();
        assertOpens(NewhandGuideActivity.class, guideIntent);
        // The splash finishes itself when it hands over, so back from the guide cannot return to
        // it.
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so any extras the splash put on it reach the guide.
        NewhandGuideActivity guide = Robolectric.buildActivity(NewhandGuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.main_pager);
        // Four guide pages, so index 3 is the last one, the page whose button enters the app.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Runs the page-change work queued on the main looper before the click, so the last page's
        // state is in place.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_go_experience).performClick();

        assertOpens(MainTabsActivity.class, nextStarted());
        assertTrue(guide.isFinishing());
        // With a default of true, the assert passes only if the guide wrote false; an absent key
        // would still read as showing the guide.
        assertFalse(PreferenceStore.getBoolean2(app(), "key_show_newhand_guide", true));
    }

    @Test
    public void secondLaunchGoesStraightToMainTabs() {
        // Stored before the splash is built, since the splash reads it to choose between the guide
        // and the main tabs.
        PreferenceStore.setBoolean(app(), "key_show_newhand_guide", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        runDelays();
        assertOpens(MainTabsActivity.class, nextStarted());
    }

    @Test
    public void splashWaitsForItsDelayBeforeLeaving() {
        PreferenceStore.setBoolean(app(), "key_show_newhand_guide", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // After 2000 ms the splash has started nothing, so its delay is longer than 2 s; runDelays
        // then lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(nextStarted());
        runDelays();
        assertOpens(MainTabsActivity.class, nextStarted());
    }

    @Test
    public void guideDotsFollowThePageAndHideOnTheLast() {
        NewhandGuideActivity guide = Robolectric.buildActivity(NewhandGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.main_pager);
        // Child 0 of the dots container is the view the page changes toggle: visible on page 1 and
        // GONE on page 3, the last.
        View dots = ((android.view.ViewGroup) guide.findViewById(R.id.dots)).getChildAt(0);
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void tabSwitchShowsTheTabsFragment() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        assertEquals(MainTabsActivity.TAB_HOME, main.getCurrentTab());
        main.tabHost.getTabWidget().getChildTabViewAt(MainTabsActivity.TAB_LIVE).performClick();
        // The tab change commits its fragment through the main looper, so findFragmentById sees
        // LiveListFragment only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainTabsActivity.TAB_LIVE, main.getCurrentTab());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertTrue(shown instanceof LiveListFragment);
    }

    @Test
    public void tabLinksAndExtrasChooseTheTab() {
        // The dynamic_all_list path picks TAB_DYNAMIC while the activity is created; setClass
        // makes the explicit intent that buildActivity needs.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("dgxc://dg/dynamic_all_list"));
        link.setClass(app(), MainTabsActivity.class);
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class, link).setup().get();
        assertEquals(MainTabsActivity.TAB_DYNAMIC, main.getCurrentTab());

        // onNewIntent with homeJump true moves the already running activity back to the home tab.
        main.onNewIntent(new Intent(app(), MainTabsActivity.class).putExtra("homeJump", true));
        assertEquals(MainTabsActivity.TAB_HOME, main.getCurrentTab());

        // A static flag that the next onResume acts on: it switches to TAB_DYNAMIC and clears the
        // flag, so a later resume does not switch again.
        MainTabsActivity.pendingDynamicTab = true;
        main.onResume();
        assertEquals(MainTabsActivity.TAB_DYNAMIC, main.getCurrentTab());
        assertFalse(MainTabsActivity.pendingDynamicTab);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof DynamicFragment);
    }

    @Test
    public void deepLinkToAProductOpensItsScreen() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // The goods_detail link's id value, 1001, travels as the productID string extra; open
        // returns true once the link is handled.
        assertTrue(UrlNavigator.create(main).open("dgxc://dg/goods_detail?id=1001"));
        Intent product = nextStarted();
        assertOpens(ProductDetailActivity.class, product);
        assertEquals("1001", product.getStringExtra("productID"));
    }

    @Test
    public void badgesFollowTheBroadcasts() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        View messageTab = main.tabHost.getTabWidget().getChildTabViewAt(MainTabsActivity.TAB_MESSAGE);
        TextView count = (TextView) messageTab.findViewById(R.id.tabnew_message);

        Intent message = new Intent("com.fenvolin.haitao.new_message").putExtra("message_count", 5);
        message.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(message);
        // LocalBroadcastManager delivers through a main-thread handler, so receivers run only
        // during this idle; asserting before it would see the old badge.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("5", count.getText().toString());

        View dynamicTip = main.tabHost.getTabWidget().getChildTabViewAt(MainTabsActivity.TAB_DYNAMIC)
                .findViewById(R.id.tabnew_message_tip);
        Intent dynamic = new Intent("com.fenvolin.haitao.new_dunamic").putExtra("message_dynamic_total", 3);
        dynamic.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(dynamic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dynamicTip.getVisibility());

        // a broadcast without the count leaves the tip; a zero count hides it
        Intent noCount = new Intent("com.fenvolin.haitao.new_dunamic");
        noCount.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(noCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dynamicTip.getVisibility());
        // Reuses the earlier intent with the total overwritten to 0, so only the count differs
        // from the broadcast that showed the tip.
        dynamic.putExtra("message_dynamic_total", 0);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(dynamic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dynamicTip.getVisibility());

        // logout clears the message count
        Intent logout = new Intent("com.fenvolin.haitao.logout_success");
        logout.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(app()).sendBroadcast(logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // No time passes on the looper clock between the two presses, so the second falls within
        // whatever window the first opens; one press alone keeps the screen open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void commentInputHidesTheTabBar() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // Passing true sets layout_bottom_bar to GONE, and false restores it to VISIBLE.
        main.setTabWidgetHidden(true);
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottom_bar).getVisibility());
        main.setTabWidgetHidden(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom_bar).getVisibility());
    }
}
