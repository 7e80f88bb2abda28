/*
 * Hands web view downloads to the system DownloadManager. Each file is saved in the public
 * Downloads directory under a name guessed from the URL, Content-Disposition and MIME type, with a
 * visible progress notification. On Android M and later the download is queued only when both read
 * and write external storage are granted. Otherwise it shows a toast and asks for both
 * permissions, and the download is dropped; nothing here retries it after a grant. Below M the
 * request is queued directly.
 */
package com.telmerix.byo.WebViewActivity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

public class WebViewDownloadListener implements DownloadListener {


    /**
     * Used for permission checks, toasts and getting the download service.
     */
    private Activity mActivity;
    public WebViewDownloadListener(Activity activity)
    {
        mActivity = activity;
    }
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            // Both starting values are replaced by the two checks below.
            boolean canRead = false, canWrite= false;

            if (mActivity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                canWrite = true;
            else
                canWrite = false;


            if (mActivity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                canRead = true;
            else
                canRead= false;



            // Both permissions are needed; holding only one still leads to the denial path.
            if (canRead && canWrite) {
                //resume tasks needing this permission

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDescription("Downloading");
                // Every download shows the same fixed notification title, whatever the file is.
                request.setTitle("Tradezone.app");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                }
                // guessFileName takes the name from Content-Disposition, the URL or the MIME type.
                // For example, .../report.pdf with no disposition saves as "report.pdf".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns an ID that is not kept; the download then runs in the system
                // service on its own.
                manager.enqueue(request);

            }
            else
            {
                // Permission denied
                Toast.makeText(mActivity, "Permission Denied", Toast.LENGTH_LONG).show();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The grant result goes to the activity's onRequestPermissionsResult with
                    // REQUEST_CODE, not to this listener.
                    mActivity.requestPermissions(
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_CODE);
                }
            }
        }
        else
        {
            // Below M, storage permissions are granted at install time, so there is no run-time
            // check.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("Downloading");
            request.setTitle("Tradezone.app");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
            DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

        }

    }


    /**
     * Request code passed with the storage permission request.
     */
    public static int REQUEST_CODE= 342;
}
