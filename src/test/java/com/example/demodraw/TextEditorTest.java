/*
 * Robolectric tests that drive the text editor screen opened from the image editor. They cover
 * panel toggles from labelled buttons, applying text, size and font to both drawing views, finger
 * drawing and shape drawing, and the done and back paths with their results. Helpers open the
 * screen fresh, click a button found by its text, count painted pixels in a band of rows, and send
 * touches to the free-drawing view.
 */
package com.example.demodraw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsadex.curvetext.EditImageAct;
import com.zalsadex.curvetext.Flow;
import com.zalsadex.curvetext.Utilsa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static com.zalsadex.curvetext.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {
    EditImageAct edit;
    Text_Editor_Activity t;
    CanvasViewDraw draw;
    View free;

    void open() {
        // Each test calls this to start from the image editor and follow its add-text button into
        // a new editor screen.
        edit = Flow.editImageAct("Hi");
        edit.findViewById(addtxt).performClick();
        t = Flow.next(edit, Text_Editor_Activity.class);
        idleMainLooper();
        draw = t.findViewById(drawingview);
        free = t.findViewById(drawingview_free);
    }

    // clicks the labelled button; does the panel show then?
    boolean click(int parent, String label, int panel) {
        ArrayList<View> found = new ArrayList<>();
        t.findViewById(parent).findViewsWithText(found, label, FIND_VIEWS_WITH_TEXT);
        // The first match is clicked, so the label must find the intended button first within
        // parent; an empty result throws.
        found.get(0).performClick();
        return t.findViewById(panel).getVisibility() == VISIBLE;
    }

    // painted pixels in rows y to b
    static int ink(View v, int y, int b) {
        idleMainLooper();
        // The view is drawn into a fresh transparent bitmap, so any non-zero pixel counts as ink.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int n = 0;
        // The band is clipped to the view's height, so 999 means down to the bottom.
        for (; y < Math.min(b, v.getHeight()); y++)
            for (int x = 0; x < v.getWidth(); x++)
                if (shot.getPixel(x, y) != 0) n++;
        return n;
    }

    void touch(int action, int x, int y) {
        // Down time, event time and meta state are all zero; only the action and position matter
        // to the view.
        free.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void openAndPanels() {
        open();
        Bitmap b = ((BitmapDrawable) ((ImageView) t.findViewById(image)).getDrawable()).getBitmap();
        assertEquals("720x720", b.getWidth() + "x" + b.getHeight());
        ListView fonts = t.findViewById(typefacelv);
        assertEquals(15, fonts.getCount());
        // Row 3's typeface is kept so it can be compared later with the one applied to both views.
        Typeface face = ((TextView) fonts.getAdapter().getView(3, null, fonts)).getTypeface();
        assertTrue(click(scrlView, "Text", txtedit));
        ((EditText) t.findViewById(etText)).setText("Curve");
        // Done closes the text panel, so the click reports it as not visible.
        assertFalse(click(txtedit, "Done", txtedit));
        click(scrlView, "Size", relative_size);
        SeekBar bar = t.findViewById(sbYSizeForText);
        bar.setProgress(90);
        bar.setProgress(20); // ignored
        click(scrlView, "Font", layoutFont);
        fonts.performItemClick(null, 3, 3);
        assertTrue(click(scrlView, "Font", layoutFont)); // the pick hid it
        for (View v : new View[] {draw, free}) {
            // Reads the private paint and text fields by reflection, since the views have no
            // getters for them.
            Paint p = getField(v, "paint");
            assertEquals("Curve", getField(v, "text"));
            assertEquals(90, p.getTextSize(), 0);
            assertSame(face, p.getTypeface()); // row 3's
        }
        t.findViewById(btcloseLay2).performClick();
        assertEquals(GONE, t.findViewById(layoutFont).getVisibility());
        // The bottom Text button toggles uper_bottom: the first click hides it and the second
        // shows it again.
        assertFalse(click(bottom, "Text", uper_bottom));
        assertTrue(click(bottom, "Text", uper_bottom));
        assertTrue(click(bottom, "Stickers", commonGallery));
        assertTrue(click(bottom, "Effect", view_filter));
        assertFalse(click(bottom, "Effect", view_filter));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragAndShapes() {
        open();
        ((EditText) t.findViewById(etText)).setText("Round");
        touch(ACTION_DOWN, 20, 198);
        touch(ACTION_MOVE, 39, 217); // under 20 px: ignored
        assertEquals(0, ink(free, 0, 999));
        // Moves along y = 100 + (x-160)²/200 in integer maths: x 50 gives y 160, x 170 gives 100
        // and x 290 gives 184, all within rows 30..230.
        for (int x = 50; x < 300; x += 30) touch(ACTION_MOVE, x, 100 + (x - 160) * (x - 160) / 200);
        assertTrue(ink(free, 30, 230) > 500);
        // Equal counts mean no ink falls outside rows 30..230.
        assertEquals(ink(free, 0, 999), ink(free, 30, 230));
        touch(ACTION_DOWN, 9, 9); // starts again
        assertEquals(0, ink(free, 0, 999));
        click(scrlView, "Shape", shapeGallery);
        Gallery shapes = t.findViewById(shapeGallery);
        // Item 1 picks a drawn shape, which brings the shape view forward.
        shapes.performItemClick(null, 1, 1);
        assertEquals(VISIBLE, draw.getVisibility());
        assertTrue(ink(draw, 0, 999) > 500);
        // any case; "free" and unknown names draw nothing
        for (String s : new String[] {"FREE", "zigzag", "Wave"}) {
            draw.set_text_shape(s);
            assertEquals(s.equals("Wave"), ink(draw, 0, 999) > 0);
        }
        assertEquals("free", shapes.getItemAtPosition(0));
        shapes.performItemClick(null, 0, 0);
        assertEquals(VISIBLE, free.getVisibility());
    }

    @Test
    public void doneAndBack() throws Exception {
        open();
        // Cleared first, so the assertion shows that the result produced a fresh bitmap.
        Utilsa.newbittu = null;
        click(android.R.id.content, "Done", image);
        // EditImageAct decodes the square only on RESULT_OK
        shadowOf(edit).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals(t.findViewById(layout_save).getWidth(), Utilsa.newbittu.getWidth());
        open();
        // Back must cancel rather than return a result.
        t.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
        open();
        Flow.refuseNewImages();
        click(android.R.id.content, "Done", image);
        assertFalse(t.isFinishing()); // the text stays for another try
        assertEquals("Saved Failed", ShadowToast.getTextOfLatestToast());
    }
}
