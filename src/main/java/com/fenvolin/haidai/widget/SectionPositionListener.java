package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * Told by ExtendedListView when the row under its scrollbar thumb changes; the header may be
 * refilled for the new section.
 */
public interface SectionPositionListener {
    void onScrollPositionChanged(ExtendedListView listView, int section, View header);
}
