/*
 * Lists the notifications stored on the server and lets the user add, view or delete them. The
 * layout is built in code: a vertical container holding the toolbar and then the list. load runs
 * the notifications task, which fetches in the background. A null result shows an error dialog
 * that closes the screen; any other result, even an empty one, replaces the list's adapter.
 * Whenever the screen stops and later resumes, the refresh flag set in onStop makes onResume
 * reload. A deletion reloads through its callback.
 */
package com.telmerix.byo.Notifications.ViewNotification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.telmerix.byo.Notifications.NewNotifications.NewNotification;
import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Connection.NotificationPhpConnection;
import com.telmerix.byo.Utilities.Notification.DeleteNotification;
import com.telmerix.byo.Utilities.Notification.Notification;
import com.telmerix.byo.Utilities.Notification.ShowNotification;
import com.telmerix.byo.Utilities.Toolbar.Toolbar;

import java.util.List;

public class ViewNotifications extends ActionBarActivity {

    LinearLayout main;
    ListView listView;
    boolean refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        main.setLayoutParams(param);
        setContentView(main);

        // The toolbar is added to the container before the list so it sits at the top. The support
        // action bar must be set before addHomeButton reads it.
        Toolbar toolbar = new Toolbar(main, this, "Notifications");
        setSupportActionBar(toolbar.getToolbar());
        toolbar.addHomeButton(getSupportActionBar());

        listView = new ListView(this);
        int pad = (int) getApplicationContext().getResources().getDimension(R.dimen
                .activity_horizontal_margin);
        listView.setPadding(pad, 0, pad, 0);
        main.addView(listView);
        // onResume also runs right after onCreate, but refresh is still false then, so this is the
        // only load on first start.
        load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_viewnotifications, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if(item.getItemId() == R.id.add){
            startActivity(new Intent(this, NewNotification.class));
        }
        return super.onOptionsItemSelected(item);
    }

    void load(){
        new notifications().execute();
    }

    /**
     * The dialog cannot be dismissed by tapping outside or going back. Close ends the screen,
     * since there is nothing to show.
     */
    private void networkError(){
        new AlertDialog.Builder(this).setTitle("Error").setMessage("Check internet connection")
                .setCancelable(false).setNegativeButton("Close", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).show();
    }

    /**
     * Each load builds a new adapter and click listener, replacing the previous ones, so the list
     * always shows the latest fetch.
     */
    private void show(List<Notification> list){

        final ListAdapter listAdapter = new ListAdapter(list, getApplicationContext());
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Notification notification = listAdapter.getItem(position);
                if(notification != null) showOptions(notification);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any time the screen is hidden, such as when NewNotification opens over it, the list is
        // marked stale.
        refresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user adds a notification, NewNotification finishes, and this screen resumes
        // with refresh true, so it reloads once and then clears the flag.
        if(refresh) load();
        refresh = false;
    }

    private void showOptions(final Notification notification){

        new AlertDialog.Builder(this).setTitle("Options").setItems(new String[]{"Details", "Delete"}, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The index follows the item array: 0 is Details and 1 is Delete.
                if(i == 0) {
                    new ShowNotification(ViewNotifications.this).show(notification);
                }
                if(i == 1){
                    DeleteNotification delete = new DeleteNotification(ViewNotifications.this);
                    // The list is fetched again after a deletion, so the removed entry drops out
                    // without leaving the screen.
                    delete.onUpdate = new DeleteNotification.onUpdate() {
                        @Override
                        public void onDelete() {
                            load();
                        }
                    };
                    delete.delete(notification);
                }
            }
        }).show();
    }

    class notifications extends AsyncTask<Void, Void, Void>{

        ProgressDialog progressDialog;
        /**
         * Null signals a failed fetch; an empty list means there are no notifications.
         * onPostExecute treats the two cases differently.
         */
        List<Notification> notificationList;
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ViewNotifications.this);
            progressDialog.setTitle("Loading");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            notificationList = new NotificationPhpConnection().getNotifications
                    (getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();

            if (notificationList == null) {
                networkError();
            }else {
                // An empty result is still passed to show, so a list from an earlier load is
                // replaced by an empty one.
                if(notificationList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No notifications",
                            Toast.LENGTH_LONG).show();
                }
                show(notificationList);
                super.onPostExecute(aVoid);
            }
        }
    }
}
