package com.zalsadex.curvetext;

import android.app.Activity;

public class SaveShow extends Activity {
}
