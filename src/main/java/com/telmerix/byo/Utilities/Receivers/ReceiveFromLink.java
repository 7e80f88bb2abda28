/*
 * Forwards an incoming link, taken from the launching intent's data URI, to WebViewActivity and
 * then finishes itself. A missing intent or URI sends the home page instead, so WebViewActivity
 * always gets a URL extra.
 */
package com.telmerix.byo.Utilities.Receivers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.telmerix.byo.WebViewActivity.WebViewActivity;

public class ReceiveFromLink extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent == null){
            openSite(null);
        }else {
            Uri uri = intent.getData();
            if (uri == null)
                openSite(null);
            else {
                String site = uri.toString();
                openSite(site);
            }
        }
    }

    void openSite(String site){
        // Appending "" logs a null site as the text "null".
        Log.i("Link Receiver", site + "");
        if(site == null)
            site = WebViewActivity.mHomePage;
        Log.i("Link Receiver", "final link " +site);
        Intent mIntent = new Intent(this, WebViewActivity.class);
        mIntent.putExtra(WebViewActivity.KeyUrl, site);
        startActivity(mIntent);
        finish();
    }
}
