/*
 * Tests that Nav resolves a URI to the activity the package manager offers for it, and starts it
 * with the caller's extras. Each test registers empty activities through ShadowPackageManager with
 * a VIEW filter for scheme dgxc, host dg and path /product. Nav is built from the application
 * context. The tests check the extras, the data URI, the NEW_TASK flag, which handler wins on
 * priority, and that a URI no filter matches starts nothing and returns false.
 */
package com.fenvolin.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavTest {
    public static class ProductActivity extends Activity {
    }

    public static class ProductPreviewActivity extends Activity {
    }

    /**
     * Registers the activity with one VIEW filter; path type 0 is PatternMatcher.PATTERN_LITERAL,
     * so only the exact path /product matches. The query string is not part of the path.
     */
    private ComponentName register(Class<? extends Activity> type, int priority) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, type);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("dgxc");
        // A null port lets any port or none match the authority dg.
        filter.addDataAuthority("dg", null);
        filter.addDataPath("/product", 0);
        filter.setPriority(priority);
        pm.addIntentFilterForActivity(name, filter);
        return name;
    }

    @Test
    public void deepLinkOpensTheAppsActivityWithExtras() throws Exception {
        ComponentName product = register(ProductActivity.class, 0);
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("id", "123");

        // toUri returns true only when an activity was found and started.
        assertTrue(Nav.from(app).withExtras(extras).toUri(Uri.parse("dgxc://dg/product?id=123")));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(product, started.getComponent());
        assertEquals("123", started.getStringExtra("id"));
        assertEquals(Uri.parse("dgxc://dg/product?id=123"), started.getData());
        // The start comes from the application context, not an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void higherPriorityHandlerWins() throws Exception {
        register(ProductActivity.class, 1);
        // Both activities match the same URI; priority 5 outranks 1, so the preview activity is
        // expected.
        ComponentName preview = register(ProductPreviewActivity.class, 5);
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(Nav.from(app).withExtras(new Bundle()).toUri(Uri.parse("dgxc://dg/product?id=1")));
        assertEquals(preview, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void uriNoActivityHandlesReturnsFalseAndStartsNothing() throws Exception {
        register(ProductActivity.class, 0);
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(Nav.from(app).withExtras(new Bundle()).toUri(Uri.parse("https://m.example.com/item.html?id=1")));
        assertFalse(Nav.from(app).withExtras(new Bundle()).toUri(Uri.parse("dgxc://dg/unknown")));
        // Null means neither call recorded an activity start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
