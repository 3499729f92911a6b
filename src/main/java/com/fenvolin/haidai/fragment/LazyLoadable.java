package com.fenvolin.haidai.fragment;

/**
 * A tab page that reloads its content when its tab is selected again.
 */
public interface LazyLoadable {

    void refresh();
}
