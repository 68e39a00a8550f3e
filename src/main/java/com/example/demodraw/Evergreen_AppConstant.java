/*
 * Static fields shared across screens: two bitmaps and the list of shape names.
 */
package com.example.demodraw;

import android.graphics.Bitmap;

public class Evergreen_AppConstant {
    public static Bitmap squareBit;
    public static Bitmap finalBmp;
    // "free" first, then the shapes CanvasViewDraw draws
    public static String[] shapename = {"free", "circle", "arc", "wave", "square"};
}
