/*
 * Declares a public class Util that has no members.
 */
package com.jalnelix.stompbridge;

public class Util {
}
