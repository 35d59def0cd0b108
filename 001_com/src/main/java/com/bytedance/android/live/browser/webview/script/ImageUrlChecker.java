package com.bytedance.android.live.browser.webview.script;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

/** Checks a page image's address before it is offered for saving, and loads a page with its headers. */
public final class ImageUrlChecker {
    private ImageUrlChecker() {
    }

    /** An image that can be downloaded: an http or https address with a host. */
    public static boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }

    /** Loads the url, with the headers when there are some. */
    public static void loadUrl(String url, WebView webView, Map<String, String> headers) {
        if (webView == null || url == null) {
            return;
        }
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
