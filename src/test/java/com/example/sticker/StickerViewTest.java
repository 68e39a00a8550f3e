/*
 * Robolectric tests of the sticker picker screen and the StickerView it places on the picture.
 * open clicks the sticker button and hosts the Stickergroup it starts; grid checks the grid
 * against an asset folder and yields its last image; pick taps that image, hands the result back
 * to EditImageAct and returns the new current view; drag sends a down, a move and an up event.
 */
package com.example.sticker;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalsadex.curvetext.EditImageAct;
import com.zalsadex.curvetext.Flow;
import com.zalsadex.curvetext.R;
import com.zalsadex.curvetext.Stickergroup;
import com.zalsadex.curvetext.Utilsa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /** Checks the grid shows folder dir's images; returns the last one's view. */
    static ImageView grid(Stickergroup pick, String dir) throws Exception {
        GridView grid = (GridView) pick.findViewById(R.id.gridView1);
        String[] names = pick.getAssets().list(dir);
        // There is one grid cell per file in the folder, so an empty folder passes with a count of
        // zero and grid then returns null.
        assertEquals(names.length, grid.getCount());
        ImageView v = null;
        for (int i = 0; i < names.length; i++) {
            v = (ImageView) ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(0);
            // Pixels are compared with the decoded asset, so cell i must show file i in the order
            // list() gives.
            assertTrue(((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(pick.getAssets().open(dir + "/" + names[i]))));
        }
        return v;
    }

    static Stickergroup open(EditImageAct edit) {
        edit.findViewById(R.id.sticker).performClick();
        return Flow.next(edit, Stickergroup.class);
    }

    /** Taps a sticker; it comes back on the picture, in edit. */
    static StickerView pick(EditImageAct edit) throws Exception {
        Stickergroup pick = open(edit);
        ImageView v = grid(pick, "category1");
        v.performClick();
        // The picker finishes with RESULT_OK and leaves the very bitmap it shows in
        // Utilsa.pickedSticker.
        assertEquals(Stickergroup.RESULT_OK, shadowOf(pick).getResultCode());
        assertSame(((BitmapDrawable) v.getDrawable()).getBitmap(), Utilsa.pickedSticker);
        // The result is delivered by hand with no data intent; idling the main looper then runs
        // the posted work that adds the sticker.
        shadowOf(edit).receiveResult(pick.getIntent(), Stickergroup.RESULT_OK, null);
        idleMainLooper();
        StickerView s = EditImageAct.mCurrentView;
        assertSame(edit.findViewById(R.id.addframe), s.getParent());
        // This is a private field, read by reflection: a newly added sticker starts in edit.
        assertTrue((Boolean) ReflectionHelpers.getField(s, "isInEdit"));
        return s;
    }

    static void drag(View v, float x, float y, float x2, float y2) {
        // Only the down event must be accepted; the move and up results are not checked.
        assertTrue(v.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, x, y, 0)));
        v.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(obtain(0, 0, ACTION_UP, x2, y2, 0));
    }

    @Test
    public void categoriesFillGridAndBackReturns() throws Exception {
        Stickergroup pick = open(Flow.editImageAct("Hi"));
        int[] ids = {R.id.classic, R.id.Kids, R.id.cat3, R.id.cat4};
        int[] down = {R.drawable.classic_presed, R.drawable.kids_presed, R.drawable.funny_press, R.drawable.word_press};
        String[] dirs = {"category1", "category2", "funny", "words"};
        // Clicking from the last category to the first makes each click change the selection.
        for (int i = 3; i >= 0; i--) {
            pick.findViewById(ids[i]).performClick();
            grid(pick, dirs[i]);
            for (int j = 0; j < 4; j++) {
                // Only the clicked button has its pressed drawable as background; the other three
                // must not.
                assertEquals(i == j, shadowOf(pick.findViewById(ids[j]).getBackground()).getCreatedFromResId() == down[j]);
            }
        }
        pick.findViewById(R.id.backb).performClick();
        Flow.next(pick, EditImageAct.class);
    }

    @Test
    public void pickedStickerMovesTurnsRisesAndDeletes() throws Exception {
        EditImageAct edit = Flow.editImageAct("Hi");
        StickerView a = pick(edit), b = pick(edit);
        // Centred at 160,160, moved by 30,10; corner 60,60 off centre to -120,120: 2x, 90 degrees.
        drag(b, 160, 160, 190, 170);
        drag(b, 250, 230, 70, 290);
        // With the centre now at 190,170 and a half-side of 120, the corners run 310,50; 310,290;
        // 70,290; 70,50.
        assertArrayEquals(new float[]{310, 50, 310, 290, 70, 290, 70, 50}, (float[]) ReflectionHelpers.callInstanceMethod(b, "corners"), 0.01f);
        // The point 5,5 lies outside a, which still sits at 160,160, so a declines the event.
        assertFalse(a.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 5, 5, 0)));
        // A tap inside a, with no movement, makes a current and puts it last in sticker_Views.
        drag(a, 110, 110, 110, 110);
        List<View> views = ReflectionHelpers.getStaticField(EditImageAct.class, "sticker_Views");
        assertSame(a, EditImageAct.mCurrentView);
        assertSame(a, views.get(views.size() - 1));
        // The point 100,100 is a's corner 60,60 up and left of its centre; tapping it removes a
        // and leaves b in place.
        drag(a, 100, 100, 100, 100);
        assertNull(a.getParent());
        assertSame(edit.findViewById(R.id.addframe), b.getParent());
    }
}
