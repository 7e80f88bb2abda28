/*
 * Inflates one main-menu tile from a layout and exposes its image, text and container views, plus
 * the link the tile opens. The screen size is read once, at construction. setNumberOfViewsPerRow
 * later sizes the tile as a share of that stored width, so it must be called after construction
 * for the tile to get explicit layout params.
 */
package com.telmerix.byo.MainPage;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.ScreenSize.ScreenSize;

public class MenuItem {

    public View mParent;
    public TextView mTextView;
    public ImageView mImageView;
    public LinearLayout mLayout;
    private Activity mActivity;
    private int screenWidth;
    private int screenHeight;
    ScreenSize screenSize;

    private int itemWidth;

    /**
     * Set by the owner after construction; it is not filled in here.
     */
    public String url;

    public MenuItem(Activity activity){

        mActivity = activity;
        mParent = View.inflate(activity, R.layout.main_menu_item, null);

        mImageView = (ImageView) mParent.findViewById(R.id.image);
        mTextView = (TextView) mParent.findViewById(R.id.textView);
        mLayout = (LinearLayout) mParent.findViewById(R.id.lay);

        screenSize = new ScreenSize(activity);
        screenWidth = screenSize.screenWidth();
        screenHeight = screenSize.screenHeight();
    }

    /**
     * Example: a 1080-pixel-wide screen with 3 tiles per row and a 32-pixel margin gives 1080/3 -
     * 32 = 328. A number of 0 throws on the integer division.
     */
    public void setNumberOfViewsPerRow(int number){

        // Twice the vertical margin dimension, truncated to whole pixels.
        int margin = (int)(mActivity.getResources().getDimension(R.dimen.activity_vertical_margin) * 2);

        itemWidth = (screenWidth/number) - margin;

        // Screens of 8 inches or more get square tiles. Smaller screens keep the computed width
        // but let the height wrap the content.
        if(screenSize.screenInches() >= 8.0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,
                    (itemWidth));
            mParent.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParent.setLayoutParams(layoutParams);
        }
    }
}
