/*
 * Called with the colour under the finger on each down and move.
 */
package com.zalsadex.curvetext;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
