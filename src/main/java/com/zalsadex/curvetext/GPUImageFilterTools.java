package com.zalsadex.curvetext;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageFilterTools {
    public static void showDialog(final Context context, final OnGpuImageFilterChosenListener listener) {
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    public static class FilterAdjuster {
        public FilterAdjuster(final GPUImageFilter filter) {
        }

        public boolean canAdjust() {
            return false;
        }

        public void adjust(final int percentage) {
        }
    }
}
