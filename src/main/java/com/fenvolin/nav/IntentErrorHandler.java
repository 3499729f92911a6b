/*
 * Given the intent and the exception from a failed launch.
 */
package com.fenvolin.nav;

import android.content.Intent;

public interface IntentErrorHandler {
	public boolean handleFailure(Intent intent, Exception cause);
}
