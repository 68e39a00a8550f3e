/*
 * Two process-wide static ints: scalet starts at 6, dk at 0.
 */
package com.zalsadex.curvetext;

public class Utilsdata
{
	public static int scalet = 6;
	public static int dk;

}
