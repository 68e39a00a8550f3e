/*
 * An AppCompatActivity subclass that declares no members of its own.
 */
package com.zalsadex.curvetext;

import android.support.v7.app.AppCompatActivity;

public class EditAct extends AppCompatActivity {
}
