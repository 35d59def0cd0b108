package com.bytedance.android.monitor.webview;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches page loads of the SDK's web views: when a page starts, and how long it took once its
 * progress reaches 100, written to the log.
 */
public final class WebViewMonitorHelper {
    private static final String TAG = "WebViewMonitor";
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private final Map<WebView, Long> startTimes = new WeakHashMap<>();
    private final Map<WebView, String> urls = new WeakHashMap<>();

    private WebViewMonitorHelper() {
    }

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageStarted(WebView webView, String url, Bitmap favicon) {
        startTimes.put(webView, SystemClock.elapsedRealtime());
        urls.put(webView, url);
    }

    public synchronized void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress < 100) {
            return;
        }
        Long start = startTimes.remove(webView);
        if (start != null) {
            Log.i(TAG, "loaded " + urls.remove(webView) + " in " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
