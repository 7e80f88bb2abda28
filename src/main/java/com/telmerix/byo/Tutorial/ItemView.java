package com.telmerix.byo.Tutorial;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmerix.byo.R;

/**
 * One tutorial step's views, inflated from the layout the pager adapter uses too.
 */
public class ItemView {
    public View main;
    public ImageView imageView;
    public TextView textView;

    public ItemView(Activity activity) {
        main = View.inflate(activity, R.layout.tutorial_item_view, null);
        imageView = (ImageView) main.findViewById(R.id.imageView);
        textView = (TextView) main.findViewById(R.id.textView);
    }
}
