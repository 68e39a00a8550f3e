package com.zalsadex.curvetext;

public class ColorCircle {
}
