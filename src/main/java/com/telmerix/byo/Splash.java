/*
 * Launch screen that schedules the app's alarm and then opens the main page. On the first run it
 * also opens the tutorial. After starting those screens, it finishes itself.
 */
package com.telmerix.byo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telmerix.byo.MainPage.MainPage;
import com.telmerix.byo.Tutorial.Tutorial;
import com.telmerix.byo.Utilities.Receivers.AlarmCreator;
import com.telmerix.byo.Utilities.Saves.Saves;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new AlarmCreator().setAlarm(getApplicationContext());

        Intent intent = new Intent(this, MainPage.class);
        startActivity(intent);

        Saves saves = new Saves(this);
        if(saves.firstTime()){
            saves.processFirstRun();
            // Started after MainPage, so the tutorial sits on top of it, and leaving the tutorial
            // reveals the main page.
            Intent intent1 = new Intent(this, Tutorial.class);
            startActivity(intent1);
        }

        // Finishing removes the splash from the back stack, so going back from the main page never
        // returns here.
        finish();
    }
}
