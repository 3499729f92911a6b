package com.jalnelix.android.lib.ut;

/**
 * Marks a screen whose page views the user tracking records.
 */
public interface TrackedPage {
}
