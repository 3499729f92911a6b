/*
 * Launches the intent from the context and reports whether that succeeded.
 */
package com.fenvolin.nav;

import android.content.Context;
import android.content.Intent;

public interface IntentLauncher {
	public boolean launch(Context context, Intent intent);
}
