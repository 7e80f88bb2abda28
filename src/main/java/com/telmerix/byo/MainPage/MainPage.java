/*
 * Shows the app's main screen: a vertical LinearLayout built in code holds a toolbar, set as the
 * support action bar, and a padded ListView whose rows come from a ListAdapter. Tapping a row
 * passes that row's url to WebViewActivity.open. The options menu, inflated from menu_main, either
 * starts Settings for a result or opens the notifications list.
 */
package com.telmerix.byo.MainPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telmerix.byo.Notifications.ViewNotification.ViewNotifications;
import com.telmerix.byo.R;
import com.telmerix.byo.Settings.Settings;
import com.telmerix.byo.Utilities.Toolbar.Toolbar;
import com.telmerix.byo.WebViewActivity.WebViewActivity;

/**
 * The menu of the site's pages; a row opens its page, the options menu opens Settings and the
 * notifications. The layout is built in code.
 */
public class MainPage extends AppCompatActivity {

    LinearLayout main;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(main);

        Toolbar toolbar = new Toolbar(main, this, getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar.getToolbar());

        listView = new ListView(this);
        // getDimension gives pixels as a float, and the cast truncates it. Only the left and right
        // sides are padded, so rows still reach the top and bottom edges.
        int pad = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        listView.setPadding(pad, 0, pad, 0);
        main.addView(listView);

        // Final so the anonymous listener can use it; each tap looks its row up by position in
        // this same adapter.
        final ListAdapter listAdapter = new ListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WebViewActivity.open(MainPage.this, listAdapter.getItem(position).url);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if(item.getItemId() == R.id.action_settings) {
            // Settings runs for a result tagged with Settings.requestCode, while the notifications
            // screen is started plainly.
            startActivityForResult(new Intent(this, Settings.class), Settings.requestCode);
        }else if(item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, ViewNotifications.class));
        }
        // Every item, including these two, falls through to the superclass, whose answer is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
