package com.fenvolin.url;

class ArrayUtil {

	static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
}
