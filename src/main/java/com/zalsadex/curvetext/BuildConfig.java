package com.zalsadex.curvetext;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
