/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.fenvolin.haidai.widget;

class WidgetStub {
}
