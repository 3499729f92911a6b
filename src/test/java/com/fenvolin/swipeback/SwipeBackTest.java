/*
 * Tests WDSwipeBackActivity through a minimal Screen subclass. A long drag from the left edge
 * closes the screen, a short drag settles the content back to left 0, and disabling the swipe
 * stops both. swipe sends a down event, ten moves and an up event, then runs up to 100 frames of
 * looper time and computeScroll so the settle animation can finish.
 */
package com.fenvolin.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeBackTest {
    /**
     * Uses a plain view with a known id, so the test can check that the content is still found
     * after the swipe-back layout wraps it.
     */
    public static class Screen extends WDSwipeBackActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View content = new View(this);
            content.setId(android.R.id.text1);
            setContentView(content);
        }
    }

    /** Drags from the left edge to the given share of the width and lets go, as a finger would. */
    private static void swipe(Screen screen, float share) {
        // The tests rely on this width being positive after setup; a zero width would put every
        // move at x = 2.
        int width = screen.getSwipeBackLayout().getWidth();
        long down = SystemClock.uptimeMillis();
        // The touch goes down at x = 2, y = 200, next to the left edge where the drag must start.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 200, 0));
        float x = 2;
        long t = down;
        for (int i = 1; i <= 10; i++) {
            // The ten moves reach width × share in equal steps. For example, with width 480 and
            // share 0.6 the target is 288, the fifth move is 2 + 286 × 5 / 10 = 145, and the tenth
            // is 288.
            x = 2 + (width * share - 2) * i / 10;
            // The moves are 16 ms apart, about one display frame each.
            t += 16;
            screen.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, t + 16, MotionEvent.ACTION_UP, x, 200, 0));
        // Each pass advances the looper clock by 16 ms and calls computeScroll to move the settle
        // animation. The loop stops early once the screen is finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getSwipeBackLayout().computeScroll();
        }
    }

    @Test
    public void swipingFromTheLeftEdgeClosesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.getSwipeBackLayout().getWidth() > 0);
        // the content now lives in the swipe-back layout and is still found by id
        assertTrue(screen.findViewById(android.R.id.text1) != null);

        swipe(screen, 0.6f);

        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortSwipeSettlesBackAndKeepsTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        swipe(screen, 0.2f);

        assertFalse(screen.isFinishing());
        // After the short drag the content has settled back to left 0.
        assertEquals(0, screen.getSwipeBackLayout().contentView.getLeft());
    }

    @Test
    public void disabledSwipeDoesNotMoveOrClose() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // With swiping disabled, even a drag to 0.8 of the width leaves the content at left 0.
        screen.setSwipeEnabled(false);

        swipe(screen, 0.8f);

        assertFalse(screen.isFinishing());
        assertEquals(0, screen.getSwipeBackLayout().contentView.getLeft());
    }
}
