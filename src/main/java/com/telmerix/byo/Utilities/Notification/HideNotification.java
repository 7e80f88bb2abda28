/*
 * Cancels a posted system notification by its ID. It does nothing for a null context or for -1,
 * the value Notification uses for an unset ID.
 */
package com.telmerix.byo.Utilities.Notification;

import android.app.NotificationManager;
import android.content.Context;

public class HideNotification {
    private final Context context;

    public HideNotification(Context context) {
        this.context = context;
    }

    public void hideNotification(int ID){
        if(ID == -1)
            return;

        if(context == null)
            return;

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.cancel(ID);
    }
}
