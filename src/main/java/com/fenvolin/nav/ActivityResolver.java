/*
 * Passes both queries straight to the given PackageManager, adding no filtering or sorting of its
 * own.
 */
package com.fenvolin.nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

final class ActivityResolver implements ActivityQuery {

	@Override
	public List<ResolveInfo> queryActivities(PackageManager pm, Intent intent, int flags) {
		return pm.queryIntentActivities(intent, flags);
	}

	@Override
	public ResolveInfo resolveActivity(PackageManager pm, Intent intent,
			int defaultFlags) {
		return pm.resolveActivity(intent, defaultFlags);
	}
}
