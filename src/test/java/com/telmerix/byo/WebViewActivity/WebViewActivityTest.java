package com.telmerix.byo.WebViewActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Receivers.ReceiveFromLink;
import com.telmerix.byo.Utilities.Saves.Saves;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static final String PAGE = "http://www.exampleshop.example/cart";

    /** Opens the screen at url, as WebViewActivity.open does, and lets its first load start. */
    public static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.KeyUrl, url);
        return open(intent);
    }

    public static WebView webViewOf(WebViewActivity activity) {
        return activity.webView;
    }

    public static WebViewActivity open(Intent intent) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void opensUrlWithSavedSettingsAndCancelsItsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("textsize", "Small")
                .putBoolean("loadimages", false).putBoolean("webviewpcview", false).commit();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(7, new Notification());

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KeyUrl, PAGE);
        intent.putExtra("ID", 7);
        WebViewActivity activity = open(intent);

        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertEquals(WebSettings.TextSize.SMALLER, settings.getTextSize());
        assertFalse(settings.getLoadsImagesAutomatically());
        assertEquals(Saves.UserAgent.mobileChromeUserAgent, settings.getUserAgentString());
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void failedLoadShowsErrorDialogWhoseReloadShowsThePageAndExitCloses() {
        WebViewActivity activity = open(PAGE);
        android.webkit.WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        client.onReceivedError(activity.webView, -2, "offline", PAGE);
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        client.onReceivedError(activity.webView, -2, "offline", PAGE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksHistoryThenClosesAndUpArrowCloses() {
        WebViewActivity activity = open(PAGE);
        ShadowWebView webView = shadowOf(activity.webView);
        webView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        WebViewActivity second = open(PAGE);
        shadowOf(second.webView).setCanGoBack(true);
        for (int i = 0; i < second.mToolbar.getChildCount(); i++) {
            if (second.mToolbar.getChildAt(i) instanceof ImageButton) second.mToolbar.getChildAt(i).performClick();
        }
        assertTrue(second.isFinishing());
    }

    @Test
    public void phoneLinksDialOtherSitesGoToOtherAppsAndHomeSiteLinksLoadHere() {
        WebViewActivity activity = open(PAGE);
        android.webkit.WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:5550100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        // The phone link's own failed load is not reported; the next page's errors are.
        client.onReceivedError(activity.webView, -10, "unsupported", "tel:5550100");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        client.onPageStarted(activity.webView, PAGE, null);
        client.onReceivedError(activity.webView, -2, "offline", PAGE);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        client.shouldOverrideUrlLoading(activity.webView, "https://maps.example/place");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://maps.example/place", view.getDataString());

        client.shouldOverrideUrlLoading(activity.webView, "http://www.exampleshop.example/menu");
        assertEquals("http://www.exampleshop.example/menu", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(activity.webView, "https://maps.example/place");
        assertEquals("No application found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCurrentUrl() {
        WebViewActivity activity = open(PAGE);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chosenFileReachesThePageAndCancelGivesNull() {
        WebViewActivity activity = open(PAGE);
        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        Uri file = Uri.parse("content://files/menu.pdf");

        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.FILECHOOSER_RESULTCODE, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));

        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // A cancelled result with no page waiting, as after the screen is made again, is dropped.
        activity.onActivityResult(WebViewActivity.FILECHOOSER_RESULTCODE, Activity.RESULT_CANCELED, null);

        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{file}, answers.get(0));
        assertNull(answers.get(1));
    }

    @Test
    public void downloadIsEnqueuedWithStoragePermissionElsePermissionIsAskedFor() {
        WebViewActivity activity = open(PAGE);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        shadowOf(activity).denyPermissions(storage);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(PAGE + "/menu.pdf", "", "", "application/pdf", 10);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(WebViewDownloadListener.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        shadowOf(activity).grantPermissions(storage);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(PAGE + "/file?id=3", "", "attachment; filename=\"menu.pdf\"", "application/pdf", 10);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Saved under the name the server gives, not the URL's last segment and query.
        assertEquals("menu.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment());
    }

    @Test
    public void linkFromOutsideOpensInTheWebPageScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE));
        ReceiveFromLink receiver = Robolectric.buildActivity(ReceiveFromLink.class, link).setup().get();
        Intent opened = shadowOf(receiver).getNextStartedActivity();
        assertTrue(receiver.isFinishing());
        assertEquals(PAGE, shadowOf(open(opened).webView).getLastLoadedUrl());

        receiver = Robolectric.buildActivity(ReceiveFromLink.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertEquals(Saves.URLs.HomePage, shadowOf(open(shadowOf(receiver).getNextStartedActivity()).webView).getLastLoadedUrl());
    }
}
