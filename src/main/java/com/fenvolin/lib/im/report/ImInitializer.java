/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvolin.lib.im.report;

public class ImInitializer {
}
