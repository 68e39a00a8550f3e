/*
 * Tests the colour picker dialog opened from the text editor, and the flower colour wheel renderer
 * on its own. The fields hold one test's state: open must run first, because touch, shaped and
 * press read act, dialog and hex. A second open reuses the same editor and opens a new dialog, so
 * colours can be compared across dialogs.
 */
package com.zalsadex.curvetext;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.demodraw.Text_Editor_Activity;
import com.example.renderer.ColorWheelRenderOption;
import com.example.renderer.FlowerColorWheelRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    Text_Editor_Activity act;
    AlertDialog dialog;
    EditText hex;
    CanvasViewDraw_free free;

    static View byText(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // This throws IndexOutOfBoundsException when no view has that text.
        return found.get(0);
    }

    // Opens the picker by the "Colour" button of the text editor reached from the start.
    void open() {
        if (act == null) {
            EditImageAct edit = Flow.editImageAct("Hi");
            edit.findViewById(R.id.addtxt).performClick();
            act = Flow.next(edit, Text_Editor_Activity.class);
            free = (CanvasViewDraw_free) act.findViewById(R.id.drawingview_free);
        }
        // The click handler is called directly with the button found by its label.
        act.Text_Color_Click(byText(act.getWindow().getDecorView(), "Colour"));
        // This runs posted work so the dialog exists before getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The hex field is found by its starting text, so this fails if the dialog opens on any
        // other colour.
        hex = (EditText) byText(dialog.getWindow().getDecorView(), "FFFFFFFF"); // initial white
    }

    // Taps the wheel's right edge, middle: the outer circle at angle 0.
    void touch() {
        // The wheel is taken to be the first child of the hex field's parent.
        View p = ((ViewGroup) hex.getParent()).getChildAt(0);
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            p.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, p.getWidth(), p.getHeight() / 2, 0));
    }

    // The shaped view's text colour, as its paint holds it.
    int shaped() {
        // paint is read by reflection from the view with id drawingview.
        return ((Paint) ReflectionHelpers.getField(act.findViewById(R.id.drawingview), "paint")).getColor();
    }

    void press(int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchedColourGoesToTextOnOkOnly() {
        open();
        int before = free.textcolor, shapedBefore = shaped();
        touch();
        // Cancel must leave both the free view's colour and the shaped view's colour unchanged.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, free.textcolor);
        assertEquals(shapedBefore, shaped());
        open();
        touch();
        // Angle 0 on the outer circle is full saturation at hue 0, which is red.
        assertEquals("FFFF0000", hex.getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, free.textcolor);
        assertEquals(Color.RED, shaped());
    }

    @Test
    public void validHexBecomesTheColourInvalidIsLeft() {
        open();
        hex.setText("FF3366CC");
        // The invalid text follows a valid one; only the valid colour is expected to reach the
        // text.
        hex.setText("12zz");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFF3366CC, free.textcolor);
        assertEquals(0xFF3366CC, shaped());
    }

    @Test
    public void ringsByDensityHueByAngleSaturationByRing() {
        FlowerColorWheelRenderer r = new FlowerColorWheelRenderer();
        ColorWheelRenderOption o = new ColorWheelRenderOption();
        o.targetCanvas = new Canvas(); // no bitmap: the centre is 0,0
        o.maxRadius = 200;
        o.density = 12;
        // With full alpha and lightness, hue and saturation can be read from each circle.
        o.alpha = o.lightness = 1;
        r.initWith(o);
        r.draw();
        TreeSet<Long> rings = new TreeSet<>();
        for (ColorCircle c : r.getColorCircleList())
            rings.add(Math.round(Math.hypot(c.getX(), c.getY())));
        assertEquals(12, rings.size());
        for (ColorCircle c : r.getColorCircleList()) {
            float[] hsv = new float[3];
            Color.colorToHSV(c.getColor(), hsv);
            // A ring's index is the count of smaller distinct radii: 0 for the innermost, 11 for
            // the outermost.
            int ring = rings.headSet(Math.round(Math.hypot(c.getX(), c.getY()))).size();
            // Saturation grows linearly with the ring, so ring 11 gives 11/11 = 1 and ring 0 gives
            // 0.
            assertEquals(ring / 11f, hsv[1], 0.01);
            // Ring 0 has saturation 0, so its hue carries no angle. Elsewhere the hue difference
            // is wrapped to -180..180, so hue 350 against -10 degrees gives (350+10+540)%360-180 =
            // 0, within 3.
            if (ring > 0)
                assertEquals(0, (hsv[0] - Math.toDegrees(Math.atan2(c.getY(), c.getX())) + 540) % 360 - 180, 3);
        }
    }
}
