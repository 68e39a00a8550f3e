/*
 * Helpers the tests share. Each runs activities through Robolectric's full lifecycle, and next is
 * how every test follows a click to the screen it opens.
 */
package com.zalsadex.curvetext;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: walks the screens from the start as a user does and hands back the screen that opens.
 */
public class Flow {
    /** Types text into Experminet, presses Done and opens the EditImageAct it starts. */
    public static EditImageAct editImageAct(String text) {
        Experminet start = Robolectric.buildActivity(Experminet.class).setup().get();
        ((EditText) start.findViewById(R.id.et)).setText(text);
        start.findViewById(R.id.done).performClick();
        return next(start, EditImageAct.class);
    }

    /** Opens the activity that the given one started last, through its lifecycle. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the next started intent consumes it, so each start can be followed once; if none
        // was started, the null intent fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent() + ", not " + type.getName());
        }
        // The started intent is passed on so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Storage takes no new pictures: a plain file stands where the media store's Pictures folder goes. */
    public static void refuseNewImages() throws IOException {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // The rename result is ignored; a folder that is not there is simply not moved.
        pictures.renameTo(new File(pictures + ".old"));
        // An empty file now takes the folder's name.
        new FileOutputStream(pictures).close();
    }
}
