/*
 * End-to-end tests from the launcher into EditImageAct. They cover the typed text drawn into a
 * bitmap, the stored base image, the picture reaching GPUImage, storage that refuses new images,
 * saving through to SaveShow, and the back arrow. Each test starts from Flow.editImageAct with its
 * own text.
 */
package com.zalsadex.curvetext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPathTest {
    @Test
    public void typedTextIsDrawnAndOpensEditImageActWithIt() throws Exception {
        EditImageAct edit = Flow.editImageAct("Hello");
        // Utilsa.croppy holds the bitmap the typed text was drawn into.
        Bitmap text = Utilsa.croppy;
        int dark = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                // A pixel counts as dark when its red channel is below 100; more than 100 such
                // pixels are required.
                dark += Color.red(text.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        assertTrue("the text's pixels are in the bitmap", dark > 100);
        // The base image is read back through the content resolver from the Uri the activity kept.
        ParcelFileDescriptor fd = edit.getContentResolver().openFileDescriptor(edit.baseImageUri, "r");
        Bitmap stored = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
        assertEquals(720, stored.getWidth());
        assertEquals(720, stored.getHeight());
        GPUImage gpuImage = ((GPUImageView) edit.findViewById(R.id.gpuimage)).getGPUImage();
        // mCurrentBitmap is private in GPUImage, so it is read by reflection.
        Field current = GPUImage.class.getDeclaredField("mCurrentBitmap");
        current.setAccessible(true);
        // The picture arrives from other work. This polls up to 100 times with 100 ms sleeps,
        // about 10 seconds, idling the main looper each time to run posted work.
        for (int i = 0; i < 100 && current.get(gpuImage) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the picture reached the GPUImageView", current.get(gpuImage));
    }

    @Test
    public void refusedMediaStoreStillOpensEditImageAct() throws Exception {
        // With Pictures replaced by a file, no Uri is stored, yet the activity must stay open.
        Flow.refuseNewImages();
        EditImageAct edit = Flow.editImageAct("Full");
        assertNull(edit.baseImageUri);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void saveWritesTheSquareAndSaveShowShowsIt() {
        EditImageAct edit = Flow.editImageAct("Save me");
        edit.findViewById(R.id.button_save).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.gpuimage).getVisibility());
        // Advancing the looper clock one second lets delayed work finish the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        SaveShow show = Flow.next(edit, SaveShow.class);
        String name = show.getIntent().getStringExtra("name");
        // The name must be Img_, then 14 digits, then .jpg; the name is also the failure message.
        assertTrue(name, name.matches("Img_\\d{14}\\.jpg"));
        File file = new File("/sdcard/Kamlapasand", name);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved image is square, with savelay's width as its side.
        int side = edit.findViewById(R.id.savelay).getWidth();
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.saved)).getDrawable()).getBitmap();
        assertEquals(side, shown.getWidth());
        // This removes the written file from the shared directory.
        file.delete();
    }

    @Test
    public void backArrowLeavesEditImageAct() {
        EditImageAct edit = Flow.editImageAct("Back");
        edit.findViewById(R.id.backy).performClick();
        assertTrue(edit.isFinishing());
    }
}
