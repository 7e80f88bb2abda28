/*
 * Runs the Splash activity under Robolectric to check what a first launch and a later launch do.
 * It checks which screens start, which preference defaults are written, and which alarm is set. A
 * second Splash in the same test sees the preferences the first one stored. A tablet-sized
 * configuration is used to check the desktop-view default.
 */
package com.telmerix.byo;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telmerix.byo.MainPage.MainPage;
import com.telmerix.byo.Tutorial.Tutorial;
import com.telmerix.byo.Utilities.Receivers.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchSavesDefaultsOpensTutorialOverMainPageAndSetsAlarm() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // Started activities are read newest first: Tutorial was started after MainPage.
        assertEquals(Tutorial.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Together these show that the first launch starts both screens and then finishes itself.
        assertEquals(MainPage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(splash);
        // The fallbacks null, false and, below, true are each the opposite of the expected value,
        // so an absent key fails the check rather than passing by default.
        assertEquals("Normal", preferences.getString("textsize", null));
        assertTrue(preferences.getBoolean("loadimages", false));
        // The default test screen is a phone's.
        assertFalse(preferences.getBoolean("webviewpcview", true));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        Calendar nextHour = Calendar.getInstance();
        nextHour.add(Calendar.HOUR_OF_DAY, 1);
        // Only the hour of day and the minute are compared, so the check does not depend on the
        // current date. Near midnight the hour wraps to 0 on both sides.
        assertEquals(nextHour.get(Calendar.HOUR_OF_DAY), due.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, due.get(Calendar.MINUTE));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        Splash later = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainPage.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // The null shows that the later launch starts MainPage alone and the tutorial is not shown
        // again.
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void firstLaunchOnTabletDefaultsToDesktopView() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The false fallback means only a written true passes on this 1280 by 800 dp screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("webviewpcview", false));
    }
}
