/*
 * Declares a package-private class Reserved that has no members.
 */
package com.jalnelix.stompbridge.internal;

class Reserved {
}
