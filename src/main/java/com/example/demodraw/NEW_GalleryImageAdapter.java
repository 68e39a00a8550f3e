package com.example.demodraw;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class NEW_GalleryImageAdapter extends ArrayAdapter<Typeface> {
    public NEW_GalleryImageAdapter(Context context, ArrayList<Typeface> cart) {
        super(context, android.R.layout.simple_list_item_1, cart);
    }
}
