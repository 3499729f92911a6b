package com.fenvolin.nav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the app's own activity that handles a uri: the matching activities of this package are
 * ranked by ResolveCandidate and the first one is started with the extras.
 */
public class Nav {
	private final Context context;
	private final ActivityQuery query = new ActivityResolver();
	private Bundle extras;

	private Nav(Context context) {
		this.context = context;
	}

	public static Nav from(Context context) {
		return new Nav(context);
	}

	public Nav withExtras(Bundle extras) {
		this.extras = extras;
		return this;
	}

	/**
	 * Returns false when no activity of this app handles the uri, so the caller can fall back.
	 */
	public boolean toUri(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(context.getPackageName());
		List<ResolveInfo> infos = query.queryActivities(context.getPackageManager(), intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (infos == null || infos.isEmpty()) {
			return false;
		}
		List<ResolveCandidate> candidates = new ArrayList<>();
		for (ResolveInfo info : infos) {
			candidates.add(new ResolveCandidate(this, info, info.priority, info.preferredOrder));
		}
		Collections.sort(candidates);
		ResolveInfo target = candidates.get(0).info;
		intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}
}
