/*
 * Holder of four floats passed unchanged to PositionCallback.onPositionUpdate.
 */
package com.fenvolin.haidai.widget;

public class OffsetInfo {

    public float xRatio;

    public float yRatio;

    public float xFactor;

    public float yFactor;
}
