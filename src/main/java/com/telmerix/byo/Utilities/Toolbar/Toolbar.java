package com.telmerix.byo.Utilities.Toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmerix.byo.R;

/**
 * Wraps a support Toolbar inflated from R.layout.toolbar and puts it as the first child of the
 * given container.
 */
public class Toolbar {




    Activity activity;
    android.support.v7.widget.Toolbar toolbarr;




    public Toolbar (LinearLayout linearLayout, Activity activity, String title)
    {

        this.activity=activity;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Inflated with attachToRoot false so it gets the container's layout params but is only
        // added by the explicit addView below.
        toolbarr = (android.support.v7.widget.Toolbar) LayoutInflater.from(activity).inflate(R.layout.toolbar,linearLayout, false);

        toolbarr.setTitleTextColor(Color.WHITE);
        // Index 0 places the toolbar above any children the layout already holds.
        linearLayout.addView(toolbarr, 0);
        toolbarr.setTitle(title);
    }

    public Toolbar (RelativeLayout linearLayout, Activity activity, String title)
    {

        this.activity=activity;
        toolbarr = (android.support.v7.widget.Toolbar) LayoutInflater.from(activity).inflate(R.layout.toolbar,linearLayout, false);

        toolbarr.setTitleTextColor(Color.WHITE);
        linearLayout.addView(toolbarr, 0);
        toolbarr.setTitle(title);
        // RelativeLayout children can overlap, and index 0 draws first, so it is raised to stay
        // visible over later children.
        toolbarr.bringToFront();
    }


    public android.support.v7.widget.Toolbar getToolbar()
    {
        return toolbarr;
    }


    /**
     * Does nothing when the action bar is null. The listener it sets can be replaced by a later
     * setNavigationOnClickListener call.
     */
    public void addHomeButton(ActionBar actionBar)
    {
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarr.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }



}
