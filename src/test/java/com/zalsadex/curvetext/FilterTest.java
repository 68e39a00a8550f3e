/*
 * Tests the filter chooser on EditImageAct and GPUImageFilterTools.FilterAdjuster. pick clicks the
 * chooser button and then an item of the list dialog it shows; value reads a filter's private
 * float field by reflection. The first test drives the whole screen. The second feeds an adjuster
 * 0 and 100 directly and compares each stored value with the ends of that filter's range.
 */
package com.zalsadex.curvetext;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /** Reads a filter's value as the library stores it. */
    private static float value(GPUImageFilter filter, Class<?> owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on owner itself, which is why the sepia row
        // names GPUImageColorMatrixFilter.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    private static void pick(EditImageAct edit, int item) {
        edit.findViewById(R.id.button_choose_filter).performClick();
        // The latest alert dialog is the chooser the click just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void pickedFilterIsSetAndTheSeekBarMovesItsStrength() throws Exception {
        EditImageAct edit = Flow.editImageAct("Filter");
        GPUImageView view = (GPUImageView) edit.findViewById(R.id.gpuimage);
        SeekBar bar = (SeekBar) edit.findViewById(R.id.seekBar);
        pick(edit, 0);
        assertTrue(view.getFilter() instanceof GPUImageContrastFilter);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 75 on the 0 to 4 contrast range gives 75 * 4 / 100 = 3.0.
        bar.setProgress(75);
        assertEquals(3.0f, value(view.getFilter(), GPUImageContrastFilter.class, "mContrast"), 1e-4);
        pick(edit, 6);
        assertTrue(view.getFilter() instanceof GPUImageGrayscaleFilter);
        // Item 6 is grayscale, which has no strength, so the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void adjusterMapsTheBarOntoEachFiltersRange() throws Exception {
        // Each row holds the filter, the class declaring its field, the field name, and the value
        // at 0 and at 100.
        Object[][] cases = {
                {new GPUImageContrastFilter(), GPUImageContrastFilter.class, "mContrast", 0f, 4f},
                {new GPUImageBrightnessFilter(), GPUImageBrightnessFilter.class, "mBrightness", -1f, 1f},
                {new GPUImageSaturationFilter(), GPUImageSaturationFilter.class, "mSaturation", 0f, 2f},
                {new GPUImageSepiaFilter(), GPUImageColorMatrixFilter.class, "mIntensity", 0f, 2f},
                {new GPUImageSharpenFilter(), GPUImageSharpenFilter.class, "mSharpness", -4f, 4f},
                {new GPUImageGammaFilter(), GPUImageGammaFilter.class, "mGamma", 0f, 3f}};
        for (Object[] c : cases) {
            GPUImageFilter filter = (GPUImageFilter) c[0];
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(filter);
            assertTrue(adjuster.canAdjust());
            adjuster.adjust(0);
            // Casting the Object to float unboxes the Float stored in the row.
            assertEquals((float) c[3], value(filter, (Class<?>) c[1], (String) c[2]), 1e-4);
            adjuster.adjust(100);
            assertEquals((float) c[4], value(filter, (Class<?>) c[1], (String) c[2]), 1e-4);
        }
        GPUImageFilterTools.FilterAdjuster plain = new GPUImageFilterTools.FilterAdjuster(new GPUImageGrayscaleFilter());
        assertFalse(plain.canAdjust());
        // A filter with no value must take adjust without throwing; this call fails the test only
        // by an exception.
        plain.adjust(50);
    }
}
