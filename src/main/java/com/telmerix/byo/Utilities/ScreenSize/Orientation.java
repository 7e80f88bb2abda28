/*
 * Reports whether the activity's current resource configuration is landscape or portrait; both
 * return false when the configuration reports neither.
 */
package com.telmerix.byo.Utilities.ScreenSize;

import android.app.Activity;
import android.content.res.Configuration;

public class Orientation {
    Activity mActivity;

    public Orientation(Activity activity) {
        mActivity = activity;
    }

    public boolean landscape(){
        return orientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean portrait(){
        return orientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    private int orientation(){
        return mActivity.getResources().getConfiguration().orientation;
    }
}
