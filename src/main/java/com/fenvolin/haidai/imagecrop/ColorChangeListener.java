/*
 * Callback that receives a new color as an int.
 */
package com.fenvolin.haidai.imagecrop;

public interface ColorChangeListener {

    void onColorChanged(int color);

}
