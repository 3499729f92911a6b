/*
 * Declares a FragmentActivity subclass that adds no behavior of its own.
 */
package com.fenvolin.lib.im.ui;

import android.support.v4.app.FragmentActivity;

public class PluginStubFragmentActivity_ extends FragmentActivity {

}
