/*
 * Checks whether an array is null or has no elements.
 */
package com.fenvolin.url;

class ArrayUtil {
	static <T> boolean isEmpty(T[] array) {
		return array == null || array.length == 0;
	}
}
