/*
 * Inflates the shared toolbar layout into a caller-given container as its first child, sets white
 * title text and the given title, and keeps the toolbar for later use. addHomeButton turns on the
 * action bar's up arrow and sends its clicks to the activity's back handling.
 */
package com.telmerix.byo.Utilities.Toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmerix.byo.R;

public class Toolbar {




    /**
     * Kept so the navigation listener can forward clicks to onBackPressed.
     */
    Activity activity;
    android.support.v7.widget.Toolbar toolbar;




    public Toolbar (LinearLayout linearLayout, Activity activity, String title)
    {

        this.activity=activity;
        // Vertical orientation puts the toolbar, inserted at index 0, above the existing children
        // rather than beside them.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is false, so the container's layout params are applied but the view is not
        // added yet; it is inserted at index 0 below.
        toolbar = (android.support.v7.widget.Toolbar) LayoutInflater.from(activity).inflate(R.layout.toolbar,linearLayout, false);

        toolbar.setTitleTextColor(Color.WHITE);
        linearLayout.addView(toolbar, 0);
        toolbar.setTitle(title);
    }

    public Toolbar (RelativeLayout relativeLayout, Activity activity, String title)
    {

        this.activity=activity;
        toolbar = (android.support.v7.widget.Toolbar) LayoutInflater.from(activity).inflate(R.layout.toolbar,relativeLayout, false);

        toolbar.setTitleTextColor(Color.WHITE);
        relativeLayout.addView(toolbar, 0);
        toolbar.setTitle(title);
        // RelativeLayout children overlap, so this draws the toolbar over views added earlier.
        toolbar.bringToFront();
    }


    public android.support.v7.widget.Toolbar getToolbar()
    {
        return toolbar;
    }


    public void addHomeButton(ActionBar actionBar)
    {
        // With no support action bar set, the toolbar gets no navigation listener.
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }



}
