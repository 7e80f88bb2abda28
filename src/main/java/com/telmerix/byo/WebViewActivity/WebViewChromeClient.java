package com.telmerix.byo.WebViewActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Opens a chooser when a page asks for a file; the activity's onActivityResult answers the page.
 */
public class WebViewChromeClient extends WebChromeClient {
    // The page's pending file callback; raw because onActivityResult may hand it a Uri or a Uri[].
    public ValueCallback uploadMessage;
    private Activity mActivity;

    public WebViewChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        uploadMessage = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, "File Chooser"),
                WebViewActivity.FILECHOOSER_RESULTCODE);
        return true;
    }
}
