/*
 * Lets the user pick one of eight GPUImage filters from a dialog and tune it with a value from 0
 * to 100. showDialog lists NAMES and gives the listener the filter built for the tapped index.
 * FilterAdjuster then wraps that filter, tells whether it has a strength, and maps a percentage
 * onto the matching setter. NAMES and the cases in createFilter must stay in the same order,
 * because the list position alone decides the filter.
 */
package com.zalsadex.curvetext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

/**
 * The filter list of EditImageAct and the adjuster that maps its seek bar onto a filter's strength.
 */
public class GPUImageFilterTools {
    private static final String[] NAMES = {"Contrast", "Brightness", "Saturation", "Sepia", "Sharpen",
            "Gamma", "Grayscale", "Invert"};

    public static void showDialog(final Context context, final OnGpuImageFilterChosenListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose a filter");
        builder.setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int item) {
                // The filter is built new on every tap, so each choice starts from its initial
                // strength.
                listener.onGpuImageFilterChosenListener(createFilter(item));
            }
        });
        builder.create().show();
    }

    private static GPUImageFilter createFilter(final int item) {
        // Index 7, and any index out of range, falls to default and gives the invert filter.
        switch (item) {
            case 0:
                return new GPUImageContrastFilter(2.0f);
            case 1:
                return new GPUImageBrightnessFilter(0.5f);
            case 2:
                return new GPUImageSaturationFilter(1.0f);
            case 3:
                return new GPUImageSepiaFilter();
            case 4:
                return new GPUImageSharpenFilter(0.0f);
            case 5:
                return new GPUImageGammaFilter(1.0f);
            case 6:
                return new GPUImageGrayscaleFilter();
            default:
                return new GPUImageColorInvertFilter();
        }
    }

    /**
     * Receives the chosen filter once a dialog item is tapped.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    public static class FilterAdjuster {
        /**
         * The filter whose setters adjust calls; changes act on the same instance the caller
         * already holds.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(final GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Grayscale and invert have no strength, so they report false and adjust leaves them
         * alone.
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImageBrightnessFilter
                    || filter instanceof GPUImageSaturationFilter || filter instanceof GPUImageSepiaFilter
                    || filter instanceof GPUImageSharpenFilter || filter instanceof GPUImageGammaFilter;
        }

        /**
         * Maps 0..100 onto the filter's own range; a filter without a strength is left alone.
         */
        public void adjust(final int percentage) {
            // Each percentage maps linearly onto the filter's own range; brightness at 25 gives
            // -0.5, and contrast at 50 gives 2.0.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            }
        }

        /**
         * Gives start at 0 percent and end at 100; values outside 0..100 go past the ends, so 150
         * on 0..2 gives 3.0.
         */
        private static float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
