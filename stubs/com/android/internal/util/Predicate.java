/*
 * Stand-in for the platform's hidden com.android.internal.util.Predicate, which the SDK 35
 * platform jar no longer holds. The files of this project import it without using it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
