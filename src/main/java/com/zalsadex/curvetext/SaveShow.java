/*
 * Loads the named file from a fixed external folder and shows it in the save_show layout's image
 * view.
 */
package com.zalsadex.curvetext;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that EditImageAct saved in its Kamlapasand folder, named by the "name" extra.
 */
public class SaveShow extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_show);
        // decodeFile gives null for a missing or unreadable file, which leaves the image view
        // empty.
        File file = new File("/sdcard/Kamlapasand", getIntent().getStringExtra("name"));
        ((ImageView) findViewById(R.id.saved)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }
}
