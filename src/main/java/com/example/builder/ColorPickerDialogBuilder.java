package com.example.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalsadex.curvetext.ColorPickerView;
import com.zalsadex.curvetext.OnColorChangedListener;
import com.zalsadex.curvetext.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) { return this; }
    public ColorPickerDialogBuilder initialColor(int initialColor) { return this; }
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) { return this; }
    public ColorPickerDialogBuilder density(int density) { return this; }
    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener l) { return this; }
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) { return this; }
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener l) { return this; }
    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) { return this; }
    public ColorPickerDialogBuilder showColorEdit(boolean show) { return this; }
    public ColorPickerDialogBuilder setColorEditTextColor(int color) { return this; }

    public AlertDialog build() {
        return builder.create();
    }
}
