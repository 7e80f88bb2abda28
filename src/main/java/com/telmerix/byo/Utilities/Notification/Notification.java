/*
 * Holds the data for one notification, plus a per-ID "shown" flag kept in the default
 * SharedPreferences under the key "notification <ID>". isShown reads the flag and setShown sets it
 * with a synchronous commit. Both ignore ID -1, so a notification without an ID always reads as
 * not shown and is never marked.
 */
package com.telmerix.byo.Utilities.Notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class Notification {
    public Date date;
    public String message, title, url;
    public int ID = -1;

    public boolean isShown(Context context){
        boolean res = false;
        if(ID != -1){
            String key = "notification " + ID;
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            res = mSharedPreferences.getBoolean(key, false);
        }
        return res;
    }

    public void setShown(Context context){
        if(ID != -1){
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor mPreferenceEditor = mSharedPreferences.edit();

            String key = "notification " + ID;
            mPreferenceEditor.putBoolean(key, true);
            mPreferenceEditor.commit();
        }

    }
}
