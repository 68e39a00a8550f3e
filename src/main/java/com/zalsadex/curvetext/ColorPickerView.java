/*
 * A colour wheel that leaves the drawing of its dots to a ColorWheelRenderer, caches them in a
 * bitmap, and tracks one selected colour. The renderer must be set before the view is sized;
 * setting it also gives the renderer a fresh option. onSizeChanged fills that option and draws,
 * and touches then search the renderer's circles for the one nearest the finger. The selected
 * colour is shared by touch, the hex field and getSelectedColor.
 */
package com.zalsadex.curvetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.renderer.ColorWheelRenderOption;
import com.example.renderer.ColorWheelRenderer;

/**
 * A square colour wheel: a touch picks the nearest circle's colour, which also shows as hex in
 * the colour edit field; a valid hex typed there becomes the colour.
 */
public class ColorPickerView extends View {
    private ColorWheelRenderer renderer;
    /**
     * Copied into the render option only on a resize, so a change after layout shows at the next
     * size change.
     */
    private int density;
    private int selectedColor;
    /**
     * The circle outlined as the current pick; null when the colour came from the hex field or the
     * wheel was redrawn.
     */
    private ColorCircle currentCircle;
    private Bitmap wheel;
    private EditText colorEdit;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.WHITE);
    }

    public enum WHEEL_TYPE {
        FLOWER
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        renderer.initWith(new ColorWheelRenderOption());
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        changedListener = l;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener l) {
        selectedListener = l;
    }

    // Shows the colour in the field and takes every valid hex typed there as the colour.
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        showHex();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The '#' that showHex leaves out is added here; parseColor accepts RRGGBB or
                    // AARRGGBB, so partly typed hex fails until six or eight digits are there.
                    int color = Color.parseColor("#" + s);
                    // After a touch, showHex writes the same colour back, and this check stops
                    // that echo from clearing the current circle.
                    if (color != selectedColor) {
                        selectedColor = color;
                        currentCircle = null;
                        invalidate();
                    }
                } catch (IllegalArgumentException e) {
                    // not a colour yet: keep the last one
                }
            }
        });
    }

    private void showHex() {
        // Writes eight hex digits with alpha first; opaque red, 0xFFFF0000, shows as FFFF0000.
        if (colorEdit != null)
            colorEdit.setText(String.format("%08X", selectedColor));
    }

    // Square: as wide as allowed, no taller than allowed.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified height, as in a scrolling parent, leaves the size at the full width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    // The wheel is drawn once per size into a bitmap; the renderer then lists its circles.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size cannot back a bitmap, so the old wheel is kept.
        if (w == 0 || h == 0)
            return;
        wheel = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ColorWheelRenderOption option = renderer.getRenderOption();
        option.targetCanvas = new Canvas(wheel);
        option.maxRadius = Math.min(w, h) / 2f;
        option.density = density;
        option.alpha = 1;
        option.lightness = 1;
        renderer.draw();
        // The new circles sit in new positions, so the old mark is dropped.
        currentCircle = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheel != null)
            canvas.drawBitmap(wheel, 0, 0, null);
        if (currentCircle != null)
            canvas.drawCircle(currentCircle.getX(), currentCircle.getY(), currentCircle.getSize(), markPaint);
    }

    // Down and move pick the nearest circle and report the change; lifting selects it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP)
            return super.onTouchEvent(event);
        ColorCircle nearest = null;
        for (ColorCircle c : renderer.getColorCircleList()) {
            // The search is linear over every circle; on a tie the earlier circle stays, since
            // only a strictly smaller distance replaces it.
            if (nearest == null || c.sqDist(event.getX(), event.getY())
                    < nearest.sqDist(event.getX(), event.getY()))
                nearest = c;
        }
        // Before the first draw the list is empty, so the touch is taken but nothing changes.
        if (nearest == null)
            return true;
        currentCircle = nearest;
        selectedColor = nearest.getColor();
        showHex();
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            if (selectedListener != null)
                selectedListener.onColorSelected(selectedColor);
        } else if (changedListener != null) {
            changedListener.onColorChanged(selectedColor);
        }
        return true;
    }
}
