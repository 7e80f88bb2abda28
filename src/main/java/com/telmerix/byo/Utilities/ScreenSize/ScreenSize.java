/*
 * Measures the activity's default display in pixels and estimates its diagonal in inches, which
 * the size predicates compare against fixed thresholds. The predicates are cumulative bounds
 * rather than exclusive bands, so a 4.5 inch screen is medium, large, xlarge and xxlarge at once,
 * and a screen of exactly 10 inches is both xxlarge and xxxlarge.
 */
package com.telmerix.byo.Utilities.ScreenSize;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenSize {
    Activity mActivity;

    public ScreenSize(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public int screenHeight(){
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    public int screenWidth(){
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    public double screenInches(){
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();

        // get the height and width of screen
        double dotsPerInch = dm.density * DisplayMetrics.DENSITY_DEFAULT;
        // Dots per inch comes from density times 160, the default density, not from the true
        // physical dpi. For example, 1080 by 1920 pixels at density 3 gives 480 dpi, which is 2.25
        // by 4 inches, about a 4.59 inch diagonal.
        double x_inch = Math.pow(dm.widthPixels / dotsPerInch,2);
        double y_inch = Math.pow(dm.heightPixels / dotsPerInch,2);

        // calculate the Screen size.
        return Math.sqrt(x_inch+y_inch);
    }

    public boolean small(){
        return screenInches() <= 4;
    }

    public boolean medium(){
        return screenInches() <= 5;
    }

    public boolean large(){
        return screenInches() <= 7;
    }

    public boolean xlarge(){
        return screenInches() <= 8;
    }

    public boolean xxlarge(){
        return screenInches() <= 10;
    }

    public boolean xxxlarge(){
        return screenInches() >= 10;
    }
}
