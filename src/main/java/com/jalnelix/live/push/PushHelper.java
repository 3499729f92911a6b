/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalnelix.live.push;

class PushHelper {

}
