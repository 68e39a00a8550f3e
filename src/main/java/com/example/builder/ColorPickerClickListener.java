/*
 * Positive-button callback receiving the dialog, chosen colour and colour list.
 */
package com.example.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
