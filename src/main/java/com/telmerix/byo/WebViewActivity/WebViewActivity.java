/*
 * Builds a browser screen in code: a vertical layout holding the toolbar, then a swipe-refresh
 * container wrapping the web view. onCreate applies stored preferences for text size, image
 * loading and desktop or mobile user agent, and attaches the download, page and chrome clients. It
 * then loads the URL from the launching intent, or the home page, after a short delay. The client
 * reports page events through WebViewChanges, which drives the refresh spinner and an error
 * dialog. The chrome client's pending upload callback is shared with onActivityResult, which
 * delivers the picked file and clears it. Back walks the page history before closing.
 */
package com.telmerix.byo.WebViewActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Notification.HideNotification;
import com.telmerix.byo.Utilities.Saves.Saves;
import com.telmerix.byo.Utilities.Share.Share;
import com.telmerix.byo.WebViewActivity.Utils.WebViewChanges;

public class WebViewActivity extends ActionBarActivity {
    Toolbar mToolbar;
    LinearLayout main;
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static and read once from Saves.URLs.HomePage; it is the fallback both for the first load
     * and for sharing.
     */
    public static String mHomePage = Saves.URLs.HomePage;



    /**
     * open() writes the URL under this key and the delayed load in onCreate reads it back.
     */
    public static String KeyUrl = "url";
    /**
     * Does nothing when either argument is null.
     */
    public static void open(Activity activity, String url) {
        if(activity!=null && url!=null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(KeyUrl, url);
            activity.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = new LinearLayout(getApplicationContext());
        main.setOrientation(LinearLayout.VERTICAL );

        // The toolbar goes in at index 0 of main, so the swipe-refresh container added later sits
        // below it.
        com.telmerix.byo.Utilities.Toolbar.Toolbar toolbar = new com.telmerix.byo.Utilities.Toolbar.Toolbar(main, WebViewActivity.this, getResources().getString(R.string.app_name));


        mToolbar = toolbar.getToolbar();

        setSupportActionBar(mToolbar);





        toolbar.addHomeButton(getSupportActionBar());
        // This replaces the listener addHomeButton just set, so the up arrow closes the screen at
        // once instead of stepping back through page history via onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });






        // The web view is the refresh container's single child, so the pull gesture applies to the
        // page.
        swipeRefreshLayout = new SwipeRefreshLayout(this);

        swipeRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.addView(swipeRefreshLayout);

        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(webView);



        Saves saves = new Saves(this);
        String textSize= saves.getString("textsize");
        // Matching ignores case, so "large" selects LARGER; any value outside the four labels
        // leaves the web view's default size.
        if(textSize!=null)
        {
            if(textSize.equalsIgnoreCase("Small"))
                webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);

            if(textSize.equalsIgnoreCase("Normal"))
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

            if(textSize.equalsIgnoreCase("Large"))
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

            if(textSize.equalsIgnoreCase("Very Large"))
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        }


        boolean loadimages= saves.getBoolean("loadimages");
        webView.getSettings().setLoadsImagesAutomatically(loadimages);


        boolean webviewpcview= saves.getBoolean("webviewpcview");
        // True sends the desktop user agent string, false the mobile one.
        if(webviewpcview)
        {
            webView.getSettings().setUserAgentString(Saves.UserAgent.windowsChromeUserAgent);
        }
        else
        {
            webView.getSettings().setUserAgentString(Saves.UserAgent.mobileChromeUserAgent);
        }

        // Lets the page lay out at the width its viewport meta tag asks for.
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setJavaScriptEnabled(true);


        // On Start Loading
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String urlhere = mHomePage;

                if(getIntent()!=null)
                {
                    // The extra is used only when longer than 3 characters; missing or shorter
                    // values keep the home page.
                    if(getIntent().getStringExtra(KeyUrl)!=null && getIntent().getStringExtra(KeyUrl).length()>3)
                    urlhere = getIntent().getStringExtra(KeyUrl);

                    // -1 is the "no ID" default, so a notification is hidden only when the intent
                    // carries an ID.
                    if(getIntent().getIntExtra("ID", -1)!=-1)
                        // -- Cancel Notification
                        new HideNotification(getApplicationContext()).hideNotification(getIntent().getIntExtra("ID", -1));


                }
                webView.loadUrl(urlhere);
                // Shows the spinner at once, before the client's onPageStarted fires.
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 100);


        setContentView(main);




        WebViewChanges webViewChanges = new WebViewChanges() {



            @Override
            public void onStartLoading() {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onCancelLoading() {
                swipeRefreshLayout.setRefreshing(false);
                // Disabling also turns off the pull gesture, so after this call the user cannot
                // pull to refresh.
                swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onFinishLoading() {
                swipeRefreshLayout.setRefreshing(false);
                // As in onCancelLoading, pull to refresh is turned off once a page finishes.
                swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onErrorLoad() {
                // Hides the web view's error page behind the dialog.
                webView.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);

                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("Error")
                        .setMessage("Please check your internet connection")
                        .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The view is shown again before reloading; if the reload fails,
                                // onErrorLoad runs again and shows a new dialog.
                                webView.setVisibility(View.VISIBLE);
                                webView.reload();
                            }
                        })
                        .setCancelable(false)
                        .show();


            }

            // Titles are ignored, so the toolbar keeps the app name.
            @Override
            public void onReceiveTitle(String title) {

            }
        };



        webView.setDownloadListener(new WebViewDownloadListener(this));


        WebViewClient webViewClient = new WebViewClient();
        // -- Listener
        webViewClient.mWebViewChanges = webViewChanges;
        // Both fields must be set before the first load, because onPageStarted calls the listener
        // and the URL handling uses the activity.
        webViewClient.mActivity = WebViewActivity.this;
        // -- Start
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);



        // Kept in a field so onActivityResult can reach its uploadMessage.
        webViewChromeClient = new WebViewChromeClient(WebViewActivity.this);
        webView.setWebChromeClient(webViewChromeClient);

    }




    WebViewChromeClient webViewChromeClient;



    /**
     * Only results with this request code are treated as file-chooser results here.
     */
    public static int FILECHOOSER_RESULTCODE = 3123;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // No pending upload means there is nothing to deliver.
            if (null == webViewChromeClient.uploadMessage) return;
            // A cancelled pick or an empty result gives null. For example, if the user backs out
            // of the chooser, the callback receives null.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // A single Uri is tried first; if the callback's element type is Uri[], the cast fails
            // at run time and the catch retries with a one-element array.
            try {
                webViewChromeClient.uploadMessage.onReceiveValue(result);
            } catch (java.lang.ClassCastException e) {
                // The callback expects an array of URIs
                webViewChromeClient.uploadMessage.onReceiveValue(new Uri[]{result});
            }
            // Cleared so a later result with no pending upload stops at the null check above.
            webViewChromeClient.uploadMessage = null;
        }



        // Every result, chooser results included, is also passed to the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onBackPressed() {
        if(webView.canGoBack())
        {
            webView.goBack();
        }else
        {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }








    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.action_share)
        {

            Share share = new Share();
            // Shares the current URL when it has at least 5 characters, otherwise the home page.
            // For example, a null URL before the first load shares mHomePage.
            share.shareText(WebViewActivity.this, (webView.getUrl()!=null && webView.getUrl().length()>=5)?webView.getUrl():mHomePage);

        }

        // The superclass result is returned for every item, including share.
        return super.onOptionsItemSelected(item);
    }
}
