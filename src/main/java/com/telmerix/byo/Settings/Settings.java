package com.telmerix.byo.Settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Saves.Saves;

/*
    This activity takes care of the Settings inside the app
 */
public class Settings extends PreferenceActivity {
    public static final int RESULT_EXIT= 64323; //Result indicating that all activities must exit

    public static int requestCode= 2333;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preference);

        //Add the code that will trigger events when a user clicks settings

        //Click on facebook
        Preference facebook= findPreference("facebook");
        if( facebook != null){
            facebook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //Open the link that will lead to the facebook page
                    Settings.this.openFacebook();
                    return true;
                }
            });
        }

        //Click on instagram
        Preference instagram= findPreference("instagram");
        if( instagram != null){
            instagram.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //Open the link that will lead to the instagram page
                    Settings.this.openInstagram();
                    return true;
                }
            });
        }

        //Click rate the app
        Preference rate= findPreference("rate");
        if( rate != null){
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //Open the PlayStore and ask users to rate the app
                    Settings.this.openPlaystore();
                    return true;
                }
            });
        }
    }

    private void openInstagram() {
        //Open the link that will lead to the instagram page
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse( Saves.URLs.instagram);
        intent.setData(data);
        try {

            startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No Web Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    private void openFacebook() {
        //Open the link that will lead to the facebook page
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse( Saves.URLs.facebook);
        intent.setData(data);
        try {

            startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No Web Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPlaystore() {
        //Open the PlayStore and ask users to rate the app
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse( Saves.URLs.playstore + getPackageName());
        intent.setData(data);
        try {

            startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Play Store not found", Toast.LENGTH_SHORT).show();
        }
    }


    public void onBackPressed() { //Exit this activity immediately
        super.onBackPressed();
        this.finish();
    }
}
