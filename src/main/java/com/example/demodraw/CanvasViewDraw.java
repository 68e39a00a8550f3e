package com.example.demodraw;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class CanvasViewDraw extends View {
    public CanvasViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set_text_color(int color) {
    }

    public void set_text_size(float size) {
    }

    public void set_typeface(Typeface type) {
    }

    public void set_shadow(int color) {
    }

    public void setTextDraw(String text) {
    }

    public void set_text_shape(String shap) {
    }
}
