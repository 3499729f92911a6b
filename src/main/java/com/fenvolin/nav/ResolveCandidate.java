/*
 * Wraps a resolved activity with the owning Nav plus a priority and order for sorting.
 */
package com.fenvolin.nav;

import android.content.pm.ResolveInfo;

final class ResolveCandidate implements Comparable{
	final ResolveInfo info;
	final Nav owner;
	
	private int priority = 0;
	private int order = 0;

	public ResolveCandidate(Nav nav, ResolveInfo info, int priority, int order){
		this.owner = nav;
		this.info = info;
		this.priority = priority;
		this.order = order;
	}
	
	@Override
	public int compareTo(Object another){
		ResolveCandidate that = (ResolveCandidate)another;
		return compareWith(that);
	}
	
	/**
	 * Two distinct candidates never compare equal.
	 */
	public int compareWith(ResolveCandidate another){
		if(this == another){
			return 0;
		}
		if(another.priority != priority){
			// Sorts in descending order; for example, priority 5 against 3 gives 3 - 5 = -2, so
			// this one sorts first.
			return another.priority - priority;
		}
		if(another.order != order){
			return another.order - order;
		}
		// Equal priority and order fall back to identity hashes, so the tie order is arbitrary but
		// still nonzero.
		return (System.identityHashCode(this) < System.identityHashCode(another) ? -1 : 1);
	}
}
