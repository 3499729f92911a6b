package com.fenvolin.payment.view;

/** Asked to load again after an error. */
public interface ReloadListener {
    void onRefresh();
}
