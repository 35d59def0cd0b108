package com.ss.android.ugc.aweme.lancet;

/** The web view load hook's monitor: each url a page loads is looked at by {@link H5UrlChecker}. */
public final class WebViewUrlMonitor {
    private WebViewUrlMonitor() {
    }

    public static void onLoadUrl(String url) {
        H5UrlChecker.check(url);
    }
}
