/*
 * Callback interface for page-loading events and received titles; it holds no state and enforces
 * no call order.
 */
package com.telmerix.byo.WebViewActivity.Utils;

public interface WebViewChanges {

    void onStartLoading();

    void onFinishLoading();

    void onCancelLoading();

    void onErrorLoad();

    void onReceiveTitle(String title);
}
