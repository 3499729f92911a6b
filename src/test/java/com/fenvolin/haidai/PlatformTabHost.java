package com.fenvolin.haidai;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test host only: Robolectric's own TabHost shadow keeps the tab indicators out of the TabWidget
 * (the tab bars' badges and clicks live there); this empty shadow, with {@link PlatformTabSpec},
 * lets the platform's TabHost run. Registered in the app's robolectric.properties.
 */
@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {
}
