/*
 * Renders a text string along a path picked by shape name, laid out in the largest square that
 * fits the view. The setters change one shared Paint (colour, size, typeface, glow colour) or the
 * text and shape. Each setter calls invalidate, so onDraw rebuilds the path from the current size
 * and draws again.
 */
package com.example.demodraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text along the path of a named shape, fitted into the square view. The paint is the
 * one of CanvasViewDraw_free.
 */
public class CanvasViewDraw extends View {

    private Paint paint;

    private Path path = new Path();

    private String text;

    private String shape = "free";

    public CanvasViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/CURLZ___.TTF"));
        // Blur radius 15 with zero offsets gives an even glow around each glyph.
        paint.setShadowLayer(15, 0, 0, Color.CYAN);
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    public void set_text_color(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void set_text_size(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void set_typeface(Typeface type) {
        paint.setTypeface(type);
        invalidate();
    }

    public void set_shadow(int color) {
        paint.setShadowLayer(15, 0, 0, color);
        invalidate();
    }

    public void setTextDraw(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Names are read in any letter case; "free" or a name without a shape draws nothing here.
     */
    public void set_text_shape(String shap) {
        shape = shap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shape fills the square, inset by the text size so the glyphs stay inside.
        float s = Math.min(getWidth(), getHeight());
        // The margin equals the text size; for example, a 300 px square at size 50 gives the box
        // 50..250 on both axes.
        float m = paint.getTextSize();
        RectF box = new RectF(m, m, s - m, s - m);
        path.reset();
        // set_text_shape must not be given null, because the name is lower-cased here.
        switch (shape.toLowerCase()) {
            case "circle":
                // A radius of s/2 − m keeps the circle inside the same inset box.
                path.addCircle(s / 2, s / 2, s / 2 - m, Path.Direction.CW);
                break;
            case "arc":
                // the upper half of the circle, left to right
                path.addArc(box, 180, 180);
                break;
            case "wave":
                // This is a single S-curve across the middle: control points at one third and two
                // thirds of the width pull it toward the top margin and then the bottom one.
                path.moveTo(m, s / 2);
                path.cubicTo(s / 3, m, 2 * s / 3, s - m, s - m, s / 2);
                break;
            case "square":
                path.addRect(box, Path.Direction.CW);
                break;
            default:
                return;
        }
        // Without text the path is still built, but nothing is drawn.
        if (text != null) {
            canvas.drawTextOnPath(text, path, 0, 0, paint);
        }
    }
}
