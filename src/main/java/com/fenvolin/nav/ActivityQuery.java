/*
 * Abstracts the PackageManager activity lookups so callers can substitute how intents are matched
 * to activities.
 */
package com.fenvolin.nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public interface ActivityQuery {
	public List<ResolveInfo> queryActivities(PackageManager pm, Intent intent, int flags);
	public ResolveInfo resolveActivity(PackageManager pm, Intent intent, int flag);
}
