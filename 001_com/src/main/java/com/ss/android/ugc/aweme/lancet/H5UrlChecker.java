package com.ss.android.ugc.aweme.lancet;

import android.net.Uri;

import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;

/**
 * Looks at each url that a hooked web view loads: a page of the web (http, https) or of the app
 * (file, about, javascript) passes; any other is logged as an exception, and still loads.
 */
public final class H5UrlChecker {
    private H5UrlChecker() {
    }

    public static boolean check(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        boolean known = scheme != null && ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "javascript".equals(scheme));
        if (!known) {
            ExceptionLogger.logException(new IllegalArgumentException("web view loads " + url));
        }
        return known;
    }
}
