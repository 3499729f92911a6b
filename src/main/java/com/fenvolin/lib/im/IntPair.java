/*
 * Mutable holder for two ints, low and high, with no check between them.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public class IntPair {

	public int low;
	public int high;
}
