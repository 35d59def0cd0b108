// Stands in for WebViewMonitorHelper of the web performance monitor (com.bytedance.android.monitor),
// which no registry serves. There is no monitoring service here: page loads are written to Logcat.
package com.bytedance.android.monitor.webview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public final class WebViewMonitorHelper {
    private static final String TAG = "WebViewMonitor";
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private WebViewMonitorHelper() {
    }

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Log.d(TAG, "page started: " + url);
    }

    public void onProgressChanged(WebView webView, int progress) {
        Log.d(TAG, "progress " + progress + "%");
    }
}
