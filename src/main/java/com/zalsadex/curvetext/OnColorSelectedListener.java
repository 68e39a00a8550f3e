/*
 * Called once with the final colour when the finger lifts off the wheel.
 */
package com.zalsadex.curvetext;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
