/*
 * Drives the notification list and the add form against a local NotificationServer stub. Before
 * each test PHPMain.hostpath is pointed at the stub's port, so the screens' requests reach it.
 * AsyncTask work runs on the calling thread, so server state can be checked as soon as the main
 * looper idles. The tests cover listing, the details dialog, the empty and unreachable cases,
 * deletion, and adding a notification with validation and preview.
 */
package com.telmerix.byo.Notifications.ViewNotification;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.telmerix.byo.Notifications.NewNotifications.NewNotification;
import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Connection.PHPMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.NotificationServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewNotificationsTest {
    NotificationServer server;

    @Before
    public void startServer() throws Exception {
        server = new NotificationServer(0);
        // The port is read back from the stub rather than fixed. The host path is set before any
        // screen is built, so every request goes to this stub.
        PHPMain.hostpath = "http://127.0.0.1:" + server.port() + "/app_data/";
        // Background work runs at once; its results arrive when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // Runs after every test, including those that already stopped the server themselves.
        server.stop();
    }

    static void idle() {
        // Runs the queued main-looper work, which is where task results and dialog clicks take
        // effect.
        shadowOf(getMainLooper()).idle();
    }

    ViewNotifications openList() {
        // setup() takes the activity through create, start and resume, which begins the list load;
        // idling then delivers the loaded list.
        ViewNotifications screen = Robolectric.buildActivity(ViewNotifications.class).setup().get();
        idle();
        return screen;
    }

    ItemView row(ViewNotifications screen, int position) {
        // The row's views come from the tag of a view the adapter builds fresh, since no recycled
        // view is passed.
        return (ItemView) screen.listView.getAdapter().getView(position, null, screen.listView).getTag();
    }

    /** Taps the row and picks an entry of its Options dialog: 0 Details, 1 Delete. */
    static void option(ViewNotifications screen, int position, int choice) {
        // A null view is passed; the listener only needs the position to open that row's Options
        // dialog.
        screen.listView.performItemClick(null, position, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    @Test
    public void listShowsTheServersNotificationsAndDetails() {
        // add returns the stub's id for the entry, which the details dialog must show.
        int id = server.add("Lunch deal", "Two for one", "http://www.exampleshop.example/deal");
        ViewNotifications screen = openList();

        assertEquals(1, screen.listView.getAdapter().getCount());
        ItemView row = row(screen, 0);
        assertEquals("Lunch deal", row.heading.getText().toString());
        assertEquals("Two for one", row.message.getText().toString());
        // The date is checked only for being present; the details dialog below must repeat the
        // very same text.
        assertFalse(row.date.getText().toString().isEmpty());

        option(screen, 0, 0);
        // Details gives each field as "Label : value;", so each check works whatever order the
        // lines are in.
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details.contains("Title : Lunch deal;"));
        assertTrue(details.contains("Message : Two for one;"));
        assertTrue(details.contains("Date Created : " + row.date.getText() + ";"));
        assertTrue(details.contains("Notification ID : " + id + ";"));
        assertTrue(details.contains("URL : http://www.exampleshop.example/deal;"));
    }

    @Test
    public void noNotificationsIsSaidAndADownServerGivesADialogWhoseCloseClosesTheScreen() {
        openList();
        // With nothing on the server, the first opening says so in a toast.
        assertEquals("No notifications", ShadowToast.getTextOfLatestToast());

        server.stop();
        // With the server stopped, this load fails and the screen shows a dialog; its negative
        // button must finish the activity.
        ViewNotifications screen = openList();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Check internet connection", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteDropsItOnTheServerAndReloadsAndARefusalIsSaid() {
        server.add("First", "one", "");
        int second = server.add("Second", "two", "");
        ViewNotifications screen = openList();

        // Choice 1 deletes the first row, First. The stub drops it, and the reload leaves only
        // Second in the list.
        option(screen, 0, 1);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.notifications.size());
        assertEquals(1, screen.listView.getAdapter().getCount());
        assertEquals("Second", row(screen, 0).heading.getText().toString());

        // Removing Second straight from the stub's map makes the next delete of it be refused,
        // which the screen reports in a toast.
        server.notifications.remove(second);
        option(screen, 0, 1);
        assertEquals("Failed to delete", ShadowToast.getTextOfLatestToast());
    }

    static void type(NewNotification form, String title, String message, String url) {
        ((EditText) form.findViewById(R.id.title)).setText(title);
        ((EditText) form.findViewById(R.id.message)).setText(message);
        ((EditText) form.findViewById(R.id.url)).setText(url);
    }

    @Test
    public void addFromTheMenuPreviewsSavesClosesAndTheListShowsItOnReturn() {
        ActivityController<ViewNotifications> list = Robolectric.buildActivity(ViewNotifications.class).setup();
        idle();
        // The add item's intent is captured, and the list is paused and stopped as when another
        // screen covers it; restarting it later reloads it.
        shadowOf(list.get()).clickMenuItem(R.id.add);
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        NewNotification form = Robolectric.buildActivity(NewNotification.class, intent).setup().get();

        // An empty title is rejected with a toast, and the form stays open.
        type(form, "", "No title", "");
        form.findViewById(R.id.button).performClick();
        assertEquals("Invalid Information", ShadowToast.getTextOfLatestToast());

        type(form, "Happy hour", "Half price", "http://www.exampleshop.example/bar");
        // Preview shows the typed fields in the same "Label : value;" form as the details dialog.
        form.findViewById(R.id.preview).performClick();
        String preview = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(preview.contains("Title : Happy hour;"));
        assertTrue(preview.contains("Message : Half price;"));

        form.findViewById(R.id.button).performClick();
        idle();
        assertEquals("Notification Added", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The stub's first stored entry holds the title as its first field.
        assertEquals("Happy hour", server.notifications.values().iterator().next()[0]);

        // Bringing the list back through restart, start and resume reloads it from the server, so
        // the new entry is shown after idling.
        list.restart().start().resume();
        idle();
        assertEquals("Happy hour", row(list.get(), 0).heading.getText().toString());
    }

    @Test
    public void aRefusedAddIsSaidAndKeepsTheInput() {
        NewNotification form = Robolectric.buildActivity(NewNotification.class).setup().get();
        // The server is stopped after the form is built, so only the save request fails.
        server.stop();
        type(form, "Happy hour", "Half price", "");
        form.findViewById(R.id.button).performClick();
        idle();
        assertEquals("Error adding notification", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // A refused save keeps the form open, with its typed text in place.
        assertEquals("Happy hour", ((EditText) form.findViewById(R.id.title)).getText().toString());
    }
}
