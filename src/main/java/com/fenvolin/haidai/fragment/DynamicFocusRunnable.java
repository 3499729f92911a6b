package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

/**
 * Posted task that hides the fragment's back-to-top button through hideTip.
 */
class DynamicFocusRunnable implements Runnable{
	 final DynamicFocusFragment fragment;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	DynamicFocusRunnable(DynamicFocusFragment fragment){
		 this.fragment = fragment;
	}
	
     @Override
     public void run() {
         fragment.hideTip(fragment.backTopButton);
     }
}
