/*
 * Drives activities through their lifecycle with Robolectric controllers and checks what
 * BaseApplication reports. It checks the top activity, the ACTIVITY_LIST_CHANGE broadcast with the
 * stack size, and the APP_LIFE_CYCLE broadcast, whose life_status is false on coming to the
 * foreground and true on going to the background. It also checks the AppLifecycleListener calls
 * for the first and last activity. Broadcasts are read back from the application shadow, which
 * records each one sent, and each test gets a fresh application.
 */
package com.fenvolin.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseApplication keeps the stack of live activities and tells the app by broadcast when the stack
 * changes and when the app goes to the background or comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityStackTest {

    /**
     * Keeps the broadcasts with the given action in the order they were sent, so the last entry is
     * the newest.
     */
    private static List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<Intent>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /**
     * Needs a non-empty list; an empty one throws IndexOutOfBoundsException, which fails the test
     * when the broadcast was never sent.
     */
    private static Intent last(List<Intent> intents) {
        return intents.get(intents.size() - 1);
    }

    @Test
    public void activityStackAndLifeCycleBroadcasts() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so one call both pushes the activity and brings the
        // app to the foreground.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();

        assertSame(first.get(), app.getTopActivity());
        // Each default (-1, or the opposite boolean) differs from the expected value, so a missing
        // extra fails the assertion.
        assertEquals(1, last(broadcasts("com.qualator.ACTIVITY_LIST_CHANGE")).getIntExtra("activity_count", -1));
        // the first start brings the app to the foreground
        assertEquals(false, last(broadcasts("com.qualator.APP_LIFE_CYCLE")).getBooleanExtra("life_status", true));

        // Stopping the only started activity sends the background broadcast; the stack still holds
        // it until destroy.
        first.pause().stop();
        assertEquals(true, last(broadcasts("com.qualator.APP_LIFE_CYCLE")).getBooleanExtra("life_status", false));

        first.destroy();
        assertEquals(0, last(broadcasts("com.qualator.ACTIVITY_LIST_CHANGE")).getIntExtra("activity_count", -1));
        assertNull(app.getTopActivity());
    }

    @Test
    public void topIsTheLastCreatedAndRemovingTheTopUncoversTheOneBelow() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), app.getTopActivity());
        assertEquals(2, last(broadcasts("com.qualator.ACTIVITY_LIST_CHANGE")).getIntExtra("activity_count", -1));

        // The top falls back to the activity created before it, and the count drops from 2 to 1.
        second.pause().stop().destroy();
        assertSame(first.get(), app.getTopActivity());
        assertEquals(1, last(broadcasts("com.qualator.ACTIVITY_LIST_CHANGE")).getIntExtra("activity_count", -1));
    }

    @Test
    public void theAppGoesToTheBackgroundOnlyWhenItsLastStartedActivityStops() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // a second start while the app is in front sends nothing
        assertEquals(1, broadcasts("com.qualator.APP_LIFE_CYCLE").size());

        // second is still started, so the app stays in front and no broadcast is added.
        first.pause().stop();
        assertEquals(1, broadcasts("com.qualator.APP_LIFE_CYCLE").size());

        second.pause().stop();
        assertEquals(2, broadcasts("com.qualator.APP_LIFE_CYCLE").size());
        assertEquals(true, last(broadcasts("com.qualator.APP_LIFE_CYCLE")).getBooleanExtra("life_status", false));

        // Restarting the stopped activity is a first start again, so the foreground broadcast is
        // sent.
        second.start();
        assertEquals(false, last(broadcasts("com.qualator.APP_LIFE_CYCLE")).getBooleanExtra("life_status", true));
    }

    @Test
    public void listenersHearTheFirstAndLastActivity() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<String>();
        // The listener is added before any activity is built, so it hears the first create and
        // start.
        app.lifecycleListeners.add(new AppLifecycleListener() {
            public void onFirstActivityCreated(Activity activity) { events.add("created"); }
            public void onLastActivityDestroyed(Activity activity) { events.add("destroyed"); }
            public void onFirstActivityStarted(Activity activity) { events.add("started"); }
            public void onLastActivityStopped(Activity activity) { events.add("stopped"); }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // second is still alive, so destroying first is neither the last stop nor the last
        // destroy.
        first.pause().stop().destroy();
        assertEquals("[created, started]", events.toString());

        second.pause().stop().destroy();
        assertEquals("[created, started, stopped, destroyed]", events.toString());
    }
}
