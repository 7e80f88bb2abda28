/*
 * Lets the user compose a notification with a title, a message and an optional link, then preview
 * it or send it. Preview builds a Notification stamped with the current date and shows it through
 * ShowNotification; it sends nothing. Save runs the add task. That task copies the fields on the
 * UI thread, calls NotificationPhpConnection in the background, and then either closes the screen
 * or reports the failure. Both buttons first check allGood, which requires only a non-empty title
 * and message.
 */
package com.telmerix.byo.Notifications.NewNotifications;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Connection.NotificationPhpConnection;
import com.telmerix.byo.Utilities.Date.date;
import com.telmerix.byo.Utilities.Notification.Notification;
import com.telmerix.byo.Utilities.Notification.ShowNotification;

public class NewNotification extends AppCompatActivity {

    Button save;
    Button preview;
    EditText title;
    EditText message;
    EditText url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notification);

        // The save button's view id is "button", not "save".
        save = (Button) findViewById(R.id.button);
        preview = (Button) findViewById(R.id.preview);

        title = (EditText) findViewById(R.id.title);
        message = (EditText) findViewById(R.id.message);
        url = (EditText) findViewById(R.id.url);

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview shows the notification as typed, in the details dialog.
                if(!allGood()) {
                    Toast.makeText(getApplicationContext(), "Invalid Information",
                            Toast.LENGTH_LONG).show();
                }else{
                    Notification notification = new Notification();
                    notification.title = title.getText().toString();
                    notification.message = message.getText().toString();
                    notification.url = url.getText().toString();
                    notification.date = new date().getCurrentDate();
                    new ShowNotification(NewNotification.this).show(notification);
                }
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(allGood()){
                    new add().execute();
                }else{
                    Toast.makeText(getApplicationContext(), "Invalid Information", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The text is not trimmed, so a title or message made only of spaces still passes. The url is
     * never checked and may be empty.
     */
    boolean allGood(){
        return title.getText().toString().length() != 0 && message.getText().toString().length()
                != 0;
    }

    /**
     * The field values are copied in onPreExecute, on the UI thread, so doInBackground works only
     * with plain strings and never touches the views.
     */
    class add extends AsyncTask<Void, Void, Void>{

        ProgressDialog progressDialog;

        /**
         * These fields shadow the activity's EditText fields of the same names. The explicit
         * NewNotification.this qualifier below reads the views, not these strings.
         */
        String title;
        String message;
        String url;
        boolean done = false;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(NewNotification.this);
            // The dialog cannot be cancelled, which keeps the user from editing or pressing Save
            // again while the request runs.
            progressDialog.setCancelable(false);
            progressDialog.show();

            title = NewNotification.this.title.getText().toString();
            message = NewNotification.this.message.getText().toString();
            this.url = NewNotification.this.url.getText().toString();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // done stays false unless addNotification reports success. A false result leaves the
            // form filled in for another try.
            done = new NotificationPhpConnection().addNotification
                    (getApplicationContext(), title, message, url);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();

            if(done){
                Toast.makeText(getApplicationContext(), "Notification Added", Toast.LENGTH_LONG)
                        .show();
                // When this screen was opened from the notifications list, finishing it returns
                // there. That list reloads on resume because its onStop set its refresh flag.
                finish();
            }else{
                Toast.makeText(getApplicationContext(), "Error adding notification",
                        Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(aVoid);
        }
    }
}
