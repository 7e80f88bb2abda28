/*
 * Deletes a notification on a background task while a non-cancellable progress dialog blocks the
 * activity, then reports the outcome with a toast. A caller sets onUpdate before calling delete if
 * it needs to hear of a successful deletion. The notification to delete is kept in a field that
 * the task reads, so each delete call overwrites it.
 */
package com.telmerix.byo.Utilities.Notification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telmerix.byo.Utilities.Connection.NotificationPhpConnection;

public class DeleteNotification {
    Activity activity;

    public DeleteNotification(Activity activity) {
        this.activity = activity;
    }

    public interface onUpdate{
        void onDelete();
    }

    /**
     * Optional callback, called only on success and on the UI thread from onPostExecute.
     */
    public onUpdate onUpdate;

    private Notification notification;

    public void delete(Notification notification){
        if(notification == null)
            return;
        if(activity == null)
            return;

        this.notification = notification;

        new delete().execute();
    }

    class delete extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Written on the background thread and read later in onPostExecute; it stays false when
         * the connection reports failure.
         */
        boolean done = false;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Deleting");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            done = new NotificationPhpConnection().deleteNotification(activity, notification);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            if(done) {
                if(onUpdate != null) onUpdate.onDelete();
                Toast.makeText(activity, "Deleted", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(activity, "Failed to delete", Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(aVoid);
        }
    }
}
