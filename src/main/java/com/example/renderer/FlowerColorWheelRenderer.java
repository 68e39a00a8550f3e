/*
 * Paints a wheel of HSV colour dots onto the canvas held in the render option, and records each
 * dot so a picker can hit-test it. initWith must supply the option, and its fields must be filled
 * before draw. Each draw clears the circle list and rebuilds it.
 */
package com.example.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalsadex.curvetext.ColorCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the wheel as rings of circles round the centre: hue by angle, saturation by ring,
 * the circles growing from the centre out like petals.
 */
public class FlowerColorWheelRenderer implements ColorWheelRenderer {
    private ColorWheelRenderOption renderOption;
    private final List<ColorCircle> colorCircleList = new ArrayList<ColorCircle>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void initWith(ColorWheelRenderOption renderOption) {
        this.renderOption = renderOption;
    }

    @Override
    public void draw() {
        ColorWheelRenderOption o = renderOption;
        Canvas canvas = o.targetCanvas;
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // ring spacing, so that the outer ring's circles end at maxRadius
        float ringGap = o.maxRadius / (o.density - 0.5f);
        float gap = o.maxRadius * GAP_PERCENTAGE;
        colorCircleList.clear();
        for (int i = 0; i < o.density; i++) {
            // The ring fraction runs from 0 at the centre to 1 outside and is used as the
            // saturation; density 5 gives 0, 0.25, 0.5, 0.75, 1.
            float ring = i / (float) (o.density - 1);
            float radius = i * ringGap;
            // Full size is half of what is left of the ring gap after the gap; the centre ring
            // gets half of that and the outer ring all of it.
            float size = (ringGap - gap) / 2 * (0.5f + ring / 2);
            // as many circles as fit round the ring, a gap apart
            int count = Math.max(1, (int) (2 * Math.PI * radius / (2 * size + gap)));
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                ColorCircle circle = new ColorCircle(x, y, size,
                        new float[]{(float) Math.toDegrees(angle), ring, o.lightness});
                colorCircleList.add(circle);
                paint.setColor(circle.getColor());
                // Alpha is set after the colour, because setColor also replaces the alpha.
                paint.setAlpha((int) (o.alpha * 255));
                canvas.drawCircle(x, y, size, paint);
            }
        }
    }

    @Override
    public ColorWheelRenderOption getRenderOption() {
        return renderOption;
    }

    @Override
    public List<ColorCircle> getColorCircleList() {
        return colorCircleList;
    }
}
