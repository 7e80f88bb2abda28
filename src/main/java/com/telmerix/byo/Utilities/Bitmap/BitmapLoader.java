package com.telmerix.byo.Utilities.Bitmap;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /**
     * Decodes the drawable at a power-of-two sample size that keeps it at least reqWidth by
     * reqHeight; 0 leaves that side unbounded, and 0 for both decodes it whole.
     */
    public Bitmap decodeSampledBitmapFromResource(int resId, int reqWidth, int reqHeight, Activity activity){
        Resources res = activity.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        if(reqWidth > 0 || reqHeight > 0) {
            while((options.outWidth / 2) / inSampleSize >= reqWidth
                    && (options.outHeight / 2) / inSampleSize >= reqHeight) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
