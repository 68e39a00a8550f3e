/*
 * An adapter that shows each Typeface in a list as a sample row.
 */
package com.example.demodraw;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font list: row i shows a sample word in typeface i of typefaces.
 */
public class NEW_GalleryImageAdapter extends ArrayAdapter<Typeface> {
    public NEW_GalleryImageAdapter(Context context, ArrayList<Typeface> typefaces) {
        super(context, android.R.layout.simple_list_item_1, typefaces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock simple_list_item_1 row is a TextView, so the cast holds; the text it takes
        // from the item is then replaced by the sample.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText("Abc");
        row.setTypeface(getItem(position));
        return row;
    }
}
