/*
 * Schedules a single wake-up broadcast to AlarmReceiver and replaces any earlier one that has the
 * same request code and intent.
 */
package com.telmerix.byo.Utilities.Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets a "single" call for AlarmReceiver
 */
public class AlarmCreator {
    /**
     * Shared request code; cancelling and then re-setting with it keeps at most one pending alarm
     * for this receiver.
     */
    public static int ALARM_REQUEST_CODE = 2382;

    public void setAlarm(Context context){
        Calendar cal = Calendar.getInstance();
        // Worked example: at 10:40 this adds an hour to get 11:40, then sets the minutes to 15,
        // giving 11:15, so the alarm can be less than an hour away; at 10:05 it also gives 11:15.
        cal.add(Calendar.HOUR_OF_DAY, 1); //an Hour
        cal.set(Calendar.MINUTE,15); //at Quarter past
        cal.add(Calendar.SECOND, 0);
        long when = cal.getTimeInMillis();

            Intent alarm = new Intent(context, AlarmReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            try {
                alarmManager.cancel(PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarm, PendingIntent.FLAG_UPDATE_CURRENT));
                alarmManager.set(AlarmManager.RTC_WAKEUP, when, PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarm, PendingIntent.FLAG_UPDATE_CURRENT));
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }
    }
}
