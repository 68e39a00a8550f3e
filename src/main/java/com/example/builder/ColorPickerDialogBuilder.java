/*
 * Assembles a colour-picker dialog in fluent style: each setter forwards straight to the
 * AlertDialog.Builder or to the ColorPickerView made with the same context, and returns this for
 * chaining. build() stacks the picker and, when asked, the hex field in a vertical LinearLayout,
 * links the field to the picker, and creates the dialog. Every setting must come before build().
 * wheelType and density must also come before the dialog is shown, because sizing the picker asks
 * its renderer for the render option and copies the density into it.
 */
package com.example.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.renderer.FlowerColorWheelRenderer;
import com.zalsadex.curvetext.ColorPickerView;
import com.zalsadex.curvetext.OnColorChangedListener;
import com.zalsadex.curvetext.OnColorSelectedListener;

/**
 * Builds an AlertDialog holding a ColorPickerView and, if asked, a hex field for the colour.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private final EditText colorEdit;
    /**
     * Read only by build(); false unless showColorEdit(true) is called.
     */
    private boolean showColorEdit;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        colorEdit = new EditText(context);
        // Keeps the hex field to one line of input.
        colorEdit.setSingleLine();
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        pickerView.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // FLOWER is the only wheel type
        pickerView.setRenderer(new FlowerColorWheelRenderer());
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener l) {
        pickerView.setOnColorChangedListener(l);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) {
        pickerView.setOnColorSelectedListener(l);
        return this;
    }

    // The button hands on the picked colour, which is also the only one in the list of colours.
    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener l) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read at the moment the button is pressed, so it is the last touched or validly
                // typed colour, not the colour at set-up time.
                int color = pickerView.getSelectedColor();
                l.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(builder.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView);
        // setColorEdit writes the picker's current colour into the field at once, so initialColor
        // must be called before build() for the field to show it.
        if (showColorEdit) {
            layout.addView(colorEdit);
            pickerView.setColorEdit(colorEdit);
        }
        builder.setView(layout);
        return builder.create();
    }
}
