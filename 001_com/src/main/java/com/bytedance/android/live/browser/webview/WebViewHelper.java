package com.bytedance.android.live.browser.webview;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;

/** Loads a page into a web view with the request headers it is given (none: an empty set). */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
        if (webView == null || url == null) {
            return;
        }
        webView.loadUrl(url, additionalHttpHeaders == null ? Collections.<String, String>emptyMap() : additionalHttpHeaders);
    }
}
