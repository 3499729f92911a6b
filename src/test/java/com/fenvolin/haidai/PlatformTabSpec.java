package com.fenvolin.haidai;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Test host only: the platform's TabSpec with {@link PlatformTabHost}. */
@Implements(TabHost.TabSpec.class)
public class PlatformTabSpec {
}
