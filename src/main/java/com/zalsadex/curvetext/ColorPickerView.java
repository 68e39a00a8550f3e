package com.zalsadex.curvetext;

import android.content.Context;
import android.view.View;

public class ColorPickerView extends View {
    public ColorPickerView(Context context) {
        super(context);
    }

    public enum WHEEL_TYPE {
        FLOWER
    }
}
