/*
 * Base activity that, in debug builds, logs StrictMode violations from creation onward and opens
 * an environment picker on a long press of Back or Volume Down. In the picker, EnvChoiceListener
 * records the tapped row in selectedEnvIndex and EnvSwitchListener applies it on OK. The class
 * also backports isDestroyed and finishes on the Up button.
 */
package com.fenvolin.compat;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.fenvolin.AppConfig;
import com.fenvolin.env.EnvController;
import com.fenvolin.permission.WDPermissionActivity;

public class BaseActivity extends WDPermissionActivity {
	/**
	 * The runtime subclass's full class name, so log lines from EnvChoiceListener name the
	 * concrete screen.
	 */
	protected final String logTag = getClass().getName();

	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The policies are installed before super.onCreate, so disk and network access during the
		// rest of creation is already logged.
		setupStrictMode();
		super.onCreate(savedInstanceState);
		setTranslucentStatus(false);

	}

	/**
	 * Lays the content under a translucent status bar (on) or below an opaque one (off). The flag
	 * exists from API 19.
	 */
	protected void setTranslucentStatus(boolean on) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			if (on) {
				params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			} else {
				params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			}
			window.setAttributes(params);
		}
	}

	/**
	 * In debug builds only, this logs rather than crashes on main-thread disk and network use,
	 * leaked database and closable objects, and, from API 16, leaked registrations.
	 */
	private void setupStrictMode() {
		if (AppConfig.isDebug()) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			builder.detectLeakedSqlLiteObjects();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				builder.detectLeakedSqlLiteObjects();
				builder.detectLeakedClosableObjects();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				builder.detectLeakedRegistrationObjects();
			}
			builder.penaltyLog();
			StrictMode.setVmPolicy(builder.build());
		}
	}

	@Override
	protected void onDestroy() {
		// 需要兼容
		destroyed = true;
		super.onDestroy();
	}

	// 兼容
	@Override
	public boolean isDestroyed() {
		// From API 18 the platform answers; below that, the flag set in onDestroy is returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return super.isDestroyed();
		} else {
			return destroyed;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set to the current environment when the picker opens, EnvChoiceListener writes it when a row
	 * is tapped, and EnvSwitchListener reads it when OK is pressed.
	 */
	int selectedEnvIndex;

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (AppConfig.isDebug()) {
			// Dialog rows come from env_array in order, and EnvSwitchListener maps the chosen
			// position onto EnvController.ENV_NAMES, so both must list environments in the same
			// order.
			String[] choices = getResources().getStringArray(R.array.env_array);
			EnvController envSwitcher = EnvController.getInstance();
			int checkedIndex = envSwitcher.getEnvIndex();
			if (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				// This is reset to the current environment each time, so OK without a tap
				// re-selects it instead of reusing an earlier pick.
				selectedEnvIndex = checkedIndex;
				new AlertDialog.Builder(this)
						.setTitle(R.string.env_switch)
						.setSingleChoiceItems(choices, checkedIndex,
								new EnvChoiceListener(this, choices))
						.setPositiveButton(android.R.string.ok,
								new EnvSwitchListener(this, envSwitcher))
						.setNegativeButton(android.R.string.cancel,
								new DismissClickListener(this)).show();
			}
		}

		// The long press is not consumed; the superclass still receives it.
		return super.onKeyLongPress(keyCode, event);
	}

}
