package com.example.demodraw;

import android.graphics.Bitmap;

public class Evergreen_AppConstant {
    public static Bitmap squareBit;
    public static Bitmap finalBmp;
    public static String[] shapename = {"free"};
}
