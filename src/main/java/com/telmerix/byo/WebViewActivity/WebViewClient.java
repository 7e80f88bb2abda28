/*
 * Decides where each web view navigation goes. tel: links open the dialer, links within the home
 * site load in the same view, and any other link is sent to another app with ACTION_VIEW. Page
 * start, finish and error events are forwarded to the WebViewChanges listener, so mWebViewChanges
 * and mActivity must be set before the first page starts. The dialing flag is shared between URL
 * handling and error handling; it hides the error a tel: link raises until the next page starts.
 */
package com.telmerix.byo.WebViewActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.telmerix.byo.Utilities.Saves.Saves;
import com.telmerix.byo.WebViewActivity.Utils.WebViewChanges;

public class WebViewClient extends android.webkit.WebViewClient {

    /**
     * Set by the owning activity after construction.
     */
    public WebViewChanges mWebViewChanges;
    /**
     * Used to start the dialer or outside apps and to show toasts.
     */
    public Activity mActivity;


    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {


        // A new page is loading, so its errors are reported again.
        dialing = false;
        mWebViewChanges.onStartLoading();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {


        if(mWebViewChanges!=null)
        {
            mWebViewChanges.onFinishLoading();

        }
        super.onPageFinished(view, url);


    }


    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {



        // Lowercasing makes a scheme like "TEL:" match too.
        if (url.toLowerCase().startsWith("tel:")) {
            // Set until the next page starts, so the dialer link's error is not reported.
            dialing = true;
            // Load the dialer
            dial(url);
        }
        else if (!isHomeSite(url)) {
            // Links outside the home site are opened by another app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Handing the URL to ACTION_VIEW lets the system pick the app that opens it.
            intent.setData(Uri.parse(url));
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mActivity,"No application found",Toast.LENGTH_SHORT).show();
            }

        }
        else {
            // Loads the link here; returning true below keeps the WebView from also loading it
            // itself.
            view.loadUrl(url);
        }








        // Returns true for every URL, so each navigation is handled only by the branches above.
        return true;
    }
    private void dial(String url) {
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }
    private static boolean isHomeSite(String url) {
        Uri home = Uri.parse(Saves.URLs.HomePage);
        Uri target = Uri.parse(url);
        if (home.getHost() == null || target.getHost() == null
                || !home.getHost().equalsIgnoreCase(target.getHost())
                || home.getPort() != target.getPort()) {
            return false;
        }
        if (home.getScheme() != null && !home.getScheme().equalsIgnoreCase(target.getScheme())) {
            return false;
        }
        String homePath = home.getPath() == null ? "" : home.getPath().toLowerCase();
        if (homePath.endsWith("/")) {
            homePath = homePath.substring(0, homePath.length() - 1);
        }
        String path = target.getPath() == null ? "" : target.getPath().toLowerCase();
        return path.startsWith(homePath);
    }
    private boolean dialing = false;


    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {


        // Errors are passed on only when the load did not come from a tel: link.
        if(!dialing) {
            mWebViewChanges.onErrorLoad();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

}
