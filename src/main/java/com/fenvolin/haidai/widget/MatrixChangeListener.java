package com.fenvolin.haidai.widget;

/**
 * The listener interface for receiving matrixChanged events.
 * When the matrixChanged event occurs, that object's appropriate
 * method is invoked.
 *
 */
public interface MatrixChangeListener {

    /**
     * Callback method to be overridden for receiving notification
     * when the underlying matrix is changed on the Touch view.
     */
    void onMatrixChanged();
}
