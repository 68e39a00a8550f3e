package com.example.renderer;

import android.graphics.Canvas;

/**
 * Option to decide how the ColorWheelRenderer should draw the circles
 */
public class ColorWheelRenderOption {
  /**
   * Plain mutable holder: every field is public and unchecked, so callers keep alpha and lightness
   * between 0 and 1 themselves.
   */
  public Canvas targetCanvas;
  public float maxRadius;     // the maximum radius allowed (usually decided by the height / weight of the view)
  public int density;         // decide how many circles appear at the core of the color wheel
  public float strokeWidth;   // the stroke width of the outermost circle, it will shrink proportionally
  public float alpha;         // a float ranging from 0 to 1 to decide the transparency
  public float lightness;     // a float value ranging from 0 to 1 to decide the HSL's L value
  public float cSize;
}
