/*
 * Callback interface with a single method that receives a float value.
 */
package com.example.slider;

public interface OnValueChangedListener {
    void onValueChanged(float value);
}
