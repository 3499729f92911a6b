/*
 * Tests BaseActivity's debug environment picker and the environment that EnvController stores.
 * setUp writes AppConfig's field a by reflection and turns EnvManager's debug mode on, and
 * tearDown sets both back to false. The tests open the picker with a long press on back and choose
 * through the dialog shadow. They then read the result from EnvController and from the
 * env_controller shared preferences.
 */
package com.fenvolin.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fenvolin.AppConfig;
import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;
import com.fenvolin.lib.env.EnvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * In a debug build a long press on back opens the environment picker; the environment picked there
 * is stored and read back by EnvController.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchTest {

    private static void setDebugBuild(boolean debug) throws Exception {
        // setAccessible lets the write through the field's access modifier; the name must match
        // AppConfig's declared field.
        Field field = AppConfig.class.getDeclaredField("a");
        field.setAccessible(true);
        field.set(null, debug);
    }

    @Before
    public void setUp() throws Exception {
        setDebugBuild(true);
        EnvManager.getInstance().setDebug(true);
    }

    @After
    public void tearDown() throws Exception {
        // Both switches are static state, so they are put back rather than left on for other
        // tests.
        setDebugBuild(false);
        EnvManager.getInstance().setDebug(false);
    }

    private static AlertDialog openPicker(BaseActivity activity) {
        // Calls the key handler directly; getLatestAlertDialog gives the last dialog shown, or
        // null when none was.
        activity.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void environmentPickedIsStoredAndReadBack() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlertDialog picker = openPicker(activity);
        assertEquals(0, picker.getListView().getCheckedItemPosition());

        // Clicking an item only moves the check; the positive button applies it, and idling the
        // main looper runs what it posted.
        shadowOf(picker).clickOnItem(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Item 2 corresponds to Env.Daily, saved under key env as "daily".
        assertEquals(Env.Daily, EnvController.getInstance().getEnv());
        assertEquals("daily", RuntimeEnvironment.getApplication()
                .getSharedPreferences("env_controller", Context.MODE_PRIVATE).getString("env", null));
        // the picker opened again starts from the stored environment
        AlertDialog again = openPicker(activity);
        assertEquals(2, again.getListView().getCheckedItemPosition());
    }

    @Test
    public void cancelKeepsTheEnvironment() {
        EnvController.getInstance().switchEnv(Env.Pre);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlertDialog picker = openPicker(activity);
        shadowOf(picker).clickOnItem(2);
        // The negative button drops the clicked item, so Env.Pre, set before the activity was
        // built, remains.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(Env.Pre, EnvController.getInstance().getEnv());
    }

    @Test
    public void aReleaseBuildOffersNoPicker() throws Exception {
        setDebugBuild(false);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertNull(openPicker(activity));
    }

    @Test
    public void withoutDebugTheAppStaysOnline() {
        EnvController.getInstance().switchEnv(Env.Daily);
        // With debug off, getEnv reports OnLine at index 0 even though Daily was switched to.
        EnvManager.getInstance().setDebug(false);

        assertEquals(Env.OnLine, EnvController.getInstance().getEnv());
        assertEquals(0, EnvController.getInstance().getEnvIndex());
    }

    @Test
    public void anUnknownNameLeavesTheEnvironment() {
        EnvController.getInstance().switchEnv(Env.Pre);
        // "staging" names no Env, so the call changes nothing.
        EnvController.getInstance().switchEnvByName("staging");

        assertEquals(Env.Pre, EnvController.getInstance().getEnv());
    }
}
