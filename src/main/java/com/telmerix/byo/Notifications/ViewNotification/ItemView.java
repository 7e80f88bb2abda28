package com.telmerix.byo.Notifications.ViewNotification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One notification row, built in code: heading, message and date under each other.
 */
public class ItemView {
    public LinearLayout main;
    public TextView heading;
    public TextView message;
    public TextView date;

    public ItemView(Context context) {
        main = new LinearLayout(context);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setPadding(0, 16, 0, 16);

        heading = add(context, Color.BLACK, 18);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        message = add(context, Color.DKGRAY, 16);
        date = add(context, Color.GRAY, 12);
    }

    private TextView add(Context context, int color, int size) {
        TextView textView = new TextView(context);
        // Set here because the application context's theme may give light text.
        textView.setTextColor(color);
        textView.setTextSize(size);
        main.addView(textView);
        return textView;
    }
}
