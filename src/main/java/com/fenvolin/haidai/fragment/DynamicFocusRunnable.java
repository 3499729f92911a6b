/*
 * Runnable that, when run, has the given fragment hide its backTopButton through hideTip.
 */
package com.fenvolin.haidai.fragment;

class DynamicFocusRunnable implements Runnable{
	 final DynamicFocusFragment fragment;

	DynamicFocusRunnable(DynamicFocusFragment fragment){
		 this.fragment = fragment;
	}
	
     @Override
     public void run() {
         fragment.hideTip(fragment.backTopButton);
     }
}
