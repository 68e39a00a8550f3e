/*
 * Static slots shared across activities; the sticker picker writes pickedSticker before finishing.
 */
package com.zalsadex.curvetext;

import android.graphics.Bitmap;

public class Utilsa
{
	public static Bitmap bittus;
	public static Bitmap gangs;
	public static Bitmap pickedSticker;
	public static Bitmap croppy;
	public static Bitmap finalbit;
	public static boolean x;
	public static Bitmap newbittu;

}
