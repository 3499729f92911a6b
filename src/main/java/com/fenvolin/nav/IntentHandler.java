/*
 * Returns whether it takes on the given intent.
 */
package com.fenvolin.nav;

import android.content.Intent;

public interface IntentHandler {
	public boolean accept(Intent intent);
}
