/*
 * Builds MainPage under Robolectric and checks its list rows, a row tap and both menu items. Each
 * adapter item is a MenuItem whose text and image views are read directly. Taps and menu clicks
 * are checked through the intents the shadow activity records.
 */
package com.telmerix.byo.MainPage;

import android.content.Intent;
import android.widget.ListAdapter;

import com.telmerix.byo.Notifications.ViewNotification.ViewNotifications;
import com.telmerix.byo.R;
import com.telmerix.byo.Settings.Settings;
import com.telmerix.byo.Utilities.Bitmap.TextDrawable;
import com.telmerix.byo.WebViewActivity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void rowsOpenTheirPagesAndMenuReachesSettingsAndNotifications() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        ListAdapter adapter = page.listView.getAdapter();

        String[] titles = {"Home", "Menus", "Table/Event Booking", "My Account", "Contact Us"};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // The adapter's items are the MenuItem rows themselves, each holding its own text and
            // image view.
            MenuItem row = (MenuItem) adapter.getItem(i);
            assertEquals(titles[i], row.mTextView.getText().toString());
            assertTrue(row.mImageView.getDrawable() instanceof TextDrawable);
        }

        // A view built for position 1 is clicked at position 1, so the second row, Menus, is
        // opened and its url reaches WebViewActivity under KeyUrl.
        page.listView.performItemClick(adapter.getView(1, null, page.listView), 1, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.restaurant.example/public/site/menu", opened.getStringExtra(WebViewActivity.KeyUrl));

        shadowOf(page).clickMenuItem(R.id.action_settings);
        // Settings must appear among the activities started for a result, carrying
        // Settings.requestCode as its code.
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(Settings.requestCode, settings.requestCode);

        shadowOf(page).clickMenuItem(R.id.action_notifications);
        // The notifications screen is looked for among the plain starts instead.
        assertEquals(ViewNotifications.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
