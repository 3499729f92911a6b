/*
 * Empty class with no fields or methods, holding no state.
 */
package com.fenvolin.haidai.widget;

class PlaceholderHolder {
}
