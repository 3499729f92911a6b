package com.fenvolin.nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.internal.util.Predicate;

import java.util.List;

public interface ActivityQuery {
	/**
	 * Interface fields are implicitly static final; initialize() always returns true, with no
	 * other effect.
	 */
	boolean INITIALIZED = initialize();

	static boolean initialize() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	public List<ResolveInfo> queryActivities(PackageManager pm, Intent intent, int flags);
	public ResolveInfo resolveActivity(PackageManager pm, Intent intent, int flag);
}
