package com.telmerix.byo.WebViewActivity;

import android.content.Context;

/**
 * The WebView the web page screen shows.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
