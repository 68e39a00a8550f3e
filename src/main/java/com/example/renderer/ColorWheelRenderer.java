package com.example.renderer;

import com.zalsadex.curvetext.ColorCircle;

import java.util.List;

/**
 * A ColorWheelRenderer finds list of color circles needed to be drawn
 * on the color wheel and draw it out. You can customized your drawing
 * by passing different ColorWheelRenderOption into it.
 */
public interface ColorWheelRenderer {
  // the gap between two color circle
  public static final float GAP_PERCENTAGE = 0.025f;

  /**
   * Hands the renderer its option; call it before draw so the drawing has an option to work from.
   */
  void initWith(ColorWheelRenderOption renderOption);
  void draw();

  ColorWheelRenderOption getRenderOption();
  List<ColorCircle> getColorCircleList();
}
