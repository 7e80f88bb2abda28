/*
 * Tests the alarm-driven notification check against a local NotificationServer stub. setUp points
 * PHPMain.hostpath at the stub and sets the first alarm with AlarmCreator. fire() runs the pending
 * alarm through the shadow AlarmManager, then checks that exactly one new alarm is set for quarter
 * past. Posted notifications are read from the shadow NotificationManager, and the stub's
 * statistics list holds what the app reports for each one.
 */
package com.telmerix.byo.Utilities.Receivers;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Connection.PHPMain;
import com.telmerix.byo.Utilities.Notification.Notification;
import com.telmerix.byo.WebViewActivity.WebViewActivity;
import com.telmerix.byo.WebViewActivity.WebViewActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.NotificationServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    Application app;
    NotificationServer server;
    ShadowAlarmManager alarms;
    NotificationManager manager;
    ShadowNotificationManager posted;

    @Before
    public void setUp() throws Exception {
        server = new NotificationServer(0);
        PHPMain.hostpath = "http://127.0.0.1:" + server.port() + "/app_data/";
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        posted = shadowOf(manager);
        // Setting the alarm here gives fire() a pending alarm to pick up.
        new AlarmCreator().setAlarm(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fires the pending alarm and checks that the next one is set for the next quarter past. */
    void fire() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> next = alarms.getScheduledAlarms();
        // A single scheduled alarm after firing shows that the fired one was replaced, not added
        // to.
        assertEquals(1, next.size());
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(next.get(0).triggerAtTime);
        assertEquals(15, due.get(Calendar.MINUTE));
    }

    @Test
    public void firingPostsEachNewNotificationOnceAndTappingOneOpensItsUrl() throws Exception {
        int deal = server.add("Lunch deal", "Two for one", "http://www.exampleshop.example/deal");
        int other = server.add("Opening hours", "Open late", "ftp://files.example/hours");

        fire();
        List<android.app.Notification> shown = posted.getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals("Lunch deal", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Two for one", shadowOf(shown.get(0)).getContentText().toString());
        assertEquals(R.drawable.ic_launcher_true, shown.get(0).getSmallIcon().getResId());
        // Each id must be in the app's own shown record, which is read through isShown.
        for (int id : new int[]{deal, other}) {
            Notification notification = new Notification();
            notification.ID = id;
            assertTrue(notification.isShown(app));
        }

        // The statistics reach the stub asynchronously, so the test polls every 20 ms for up to
        // five seconds until both records arrive.
        long wait = System.currentTimeMillis() + 5000;
        while (server.statistics.size() < 2 && System.currentTimeMillis() < wait) Thread.sleep(20);
        List<String> recorded = new ArrayList<>();
        for (String[] record : server.statistics) {
            recorded.add(record[0]);
            // Each record's second field is the device, given as manufacturer and model joined by
            // " - ".
            assertEquals(Build.MANUFACTURER + " - " + Build.MODEL, record[1]);
        }
        assertTrue(recorded.containsAll(Arrays.asList("" + deal, "" + other)));

        // Each posted notification opens its own url, or the home page, and removes itself.
        Intent tapped = shadowOf(posted.getNotification(deal).contentIntent).getSavedIntent();
        // Example: the http deal url is passed on unchanged, while the ftp url of the second entry
        // yields mHomePage instead.
        assertEquals("http://www.exampleshop.example/deal", tapped.getStringExtra(WebViewActivity.KeyUrl));
        assertEquals(WebViewActivity.mHomePage, shadowOf(posted.getNotification(other).contentIntent)
                .getSavedIntent().getStringExtra(WebViewActivity.KeyUrl));
        // Opening the tapped intent in WebViewActivity removes its notification, leaving one of
        // the two posted.
        WebViewActivityTest.open(tapped);
        assertEquals(1, posted.size());

        // Clearing the tray leaves the shown record untouched, so a second firing with the same
        // two entries on the server posts nothing.
        manager.cancelAll();
        fire();
        assertEquals(0, posted.size());
    }

    @Test
    public void aDownServerPostsNothingAndTheAlarmIsSetAgain() {
        // With the server stopped the check fails, yet fire() still requires the next alarm to be
        // set.
        server.stop();
        fire();
        assertEquals(0, posted.size());
    }
}
