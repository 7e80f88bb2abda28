package com.telmerix.byo.Utilities.Share;

import android.app.Activity;
import android.content.Intent;

public class Share {
    /**
     * Offers the text as text/plain to the apps the user picks in a chooser.
     */
    public void shareText(Activity activity, String text){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
