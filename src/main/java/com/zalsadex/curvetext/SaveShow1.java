/*
 * Shows the last filtered picture saved. It prefers the Uri from the save callback; otherwise it
 * builds a file Uri from the saved name.
 */
package com.zalsadex.curvetext;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that GPUImageView.saveToPictures writes: its Uri once onPictureSaved has set
 * EditImageAct.savedPictureUri, else the file EditImageAct.savedPictureName in the GPUImage
 * pictures folder.
 */
public class SaveShow1 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_show);
        // Static fields on EditImageAct carry the result between activities, so they must be set
        // before this activity starts.
        Uri uri = EditImageAct.savedPictureUri;
        if (uri == null) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            uri = Uri.fromFile(new File(folder, "GPUImage/" + EditImageAct.savedPictureName));
        }
        ((ImageView) findViewById(R.id.saved)).setImageURI(uri);
    }
}
