/*
 * Checks the Settings screen under Robolectric. Its three display preferences must be the ones the
 * web page screen applies. The facebook, instagram and rate entries must open their pages with
 * ACTION_VIEW, or show a toast when nothing handles them. WebViewActivityTest's helpers are used
 * to open the home page and reach its WebView.
 */
package com.telmerix.byo.Settings;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.webkit.WebSettings;

import com.telmerix.byo.Utilities.Saves.Saves;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.telmerix.byo.WebViewActivity.WebViewActivityTest.open;
import static com.telmerix.byo.WebViewActivity.WebViewActivityTest.webViewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsChangedHereAreWhatTheWebPageScreenApplies() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((ListPreference) settings.findPreference("textsize")).setValue("Very Large");
        ((CheckBoxPreference) settings.findPreference("loadimages")).setChecked(false);
        ((CheckBoxPreference) settings.findPreference("webviewpcview")).setChecked(true);

        // The values set above are stored preferences. Opening a page afterwards shows how they
        // map: "Very Large" to LARGEST, images off, and desktop view to the Windows Chrome user
        // agent.
        WebSettings applied = webViewOf(open(Saves.URLs.HomePage)).getSettings();
        assertEquals(WebSettings.TextSize.LARGEST, applied.getTextSize());
        assertFalse(applied.getLoadsImagesAutomatically());
        assertEquals(Saves.UserAgent.windowsChromeUserAgent, applied.getUserAgentString());
    }

    private static void click(Settings settings, String key) {
        Preference preference = settings.findPreference(key);
        // The listener is called directly, so only the preference's own handler runs, without a
        // list click.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    @Test
    public void facebookInstagramAndRateOpenTheirPagesOrSayNoAppTakesThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        String[][] pages = {{"facebook", Saves.URLs.facebook}, {"instagram", Saves.URLs.instagram},
                {"rate", "market://details?id=com.telmerix.byo"}};
        for (String[] page : pages) {
            click(settings, page[0]);
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(page[1], opened.getDataString());
        }

        // checkActivities(true) makes a start fail when no activity resolves the intent, as
        // happens here, so the screen's not-found toasts appear.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings, "facebook");
        assertEquals("No Web Browser Found", ShadowToast.getTextOfLatestToast());
        click(settings, "rate");
        assertEquals("Play Store not found", ShadowToast.getTextOfLatestToast());
    }
}
