/*
 * Wraps the default SharedPreferences, with typed getters that fall back to null, false or 0 and
 * put methods that commit each write synchronously. It also seeds the first-run settings and holds
 * constant URLs and browser user-agent strings.
 */
package com.telmerix.byo.Utilities.Saves;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telmerix.byo.Utilities.ScreenSize.ScreenSize;

public class Saves {
    private Activity mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * One editor is created in the constructor and reused for every put, and each put commits its
     * change immediately.
     */
    private SharedPreferences.Editor mPreferenceEditor;

    public Saves(Activity mContext) {
        this.mContext = mContext;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mPreferenceEditor = mSharedPreferences.edit();
    }

    public String getString(String key){
        return mSharedPreferences.getString(key, null);
    }

    public boolean getBoolean(String key){
        return mSharedPreferences.getBoolean(key, false);
    }

    public int getInt(String key){
        return mSharedPreferences.getInt(key, 0);
    }

    public void putInt(String key, int item){
        mPreferenceEditor.putInt(key, item);
        mPreferenceEditor.commit();
    }

    public void putString(String key, String item){
        mPreferenceEditor.putString(key, item);
        mPreferenceEditor.commit();
    }

    public void putBoolean(String key, boolean item){
        mPreferenceEditor.putBoolean(key, item);
        mPreferenceEditor.commit();
    }

    /**
     * Returns true until processFirstRun stores "firstTime" as true; the stored flag means the
     * first run has been handled, not that this is the first run.
     */
    public boolean firstTime(){
        return !getBoolean("firstTime");
    }

    public void processFirstRun(){
        putBoolean("firstTime", true);
        ScreenSize screenSize = new ScreenSize(mContext);
        // The desktop-style web view is switched on only for screens larger than 7.9 inches
        // diagonal; for example, a 10.1 inch tablet gets true and a 6 inch phone gets false.
        if(screenSize.screenInches() > 7.9){
            putBoolean("webviewpcview", true);
        }else {
            putBoolean("webviewpcview", false);
        }

        putBoolean("loadimages", true);
        putString("textsize", "Normal");
    }

    public static abstract class URLs{
        public static String playstore = "market://details?id=";
        public static String HomePage = "http://www.exampleshop.example";
        public static String facebook = "https://facebook.com/www.exampletrade.example/";
        public static String instagram = "https://www.instagram.com/exampleshop/";
    }
    public static abstract class UserAgent{
        public static String windowsChromeUserAgent = "Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36";
        public  static String mobileChromeUserAgent = "Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
    }
}
