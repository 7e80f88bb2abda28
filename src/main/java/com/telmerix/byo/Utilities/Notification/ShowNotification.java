/*
 * Shows every field of a notification in a read-only alert dialog titled "Details", with a single
 * Close button that only dismisses it.
 */
package com.telmerix.byo.Utilities.Notification;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmerix.byo.Utilities.Date.processDate;

public class ShowNotification {
    Activity activity;

    public ShowNotification(Activity activity) {
        this.activity = activity;
    }

    public void show(Notification notification){
        if(notification == null)
            return;

        if(activity == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Details");

        // String concatenation renders a null title, message or URL as the text "null"; the date
        // goes through processDate's summary formatting.
        String message = "Title : " + notification.title + ";" +
                "\n\nMessage : " + notification.message + ";" +
                "\n\nDate Created : " + new processDate().getDateSummary(notification.date) + ";" +
                "\n\nNotification ID : " + notification.ID + ";" +
                "\n\nURL : " + notification.url +";";

        builder.setMessage(message);
        builder.setNegativeButton("Close", null).show();
    }
}
