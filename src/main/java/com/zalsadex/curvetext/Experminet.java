/*
 * Turns typed text into a bitmap for the photo editor. Pressing done copies the EditText's text
 * into a TextView, snapshots that view and opens EditImageAct with the snapshot as the image to
 * edit.
 */
package com.zalsadex.curvetext;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Experminet extends AppCompatActivity {


    public static int cc;
    public static Drawable dn;
    public static Drawable[] rcb;
    int j,i;
    public static Bitmap bx;
    public static Bitmap[] csk;
    Button done;
    public static int rampaige;
    TextView tv;
    EditText et;

    String[] dena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_experiment);
        et=(EditText)findViewById(R.id.et);
        done=(Button)findViewById(R.id.done);



        tv=(TextView)findViewById(R.id.show);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText(et.getText().toString());
                tv.setDrawingCacheEnabled(true);
                tv.buildDrawingCache(true);
                // The cache bitmap is copied before caching is turned off, because disabling the
                // cache destroys the view's cache bitmap.
                bx = Bitmap.createBitmap(tv.getDrawingCache());
                tv.setDrawingCacheEnabled(false);
                // The bitmap reaches the next screen through the static fields bx, dn and
                // Utilsa.croppy, which EditImageAct and Text_Editor_Activity read.
                Utilsa.croppy = bx;
                // dn wraps the same bitmap as a Drawable, using this activity's resources for
                // density.
                dn=new BitmapDrawable(getResources(),bx);
                Intent in=new Intent(Experminet.this,EditImageAct.class);
                startActivity(in);
            }
        });

    }
}
