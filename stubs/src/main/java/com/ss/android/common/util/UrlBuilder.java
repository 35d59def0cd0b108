// Stands in for the common utility library's UrlBuilder (com.ss.android.common.util), which no
// registry serves: adds query parameters to a URL, each value encoded, after any query it has.
package com.ss.android.common.util;

import android.net.Uri;

public class UrlBuilder {
    private final StringBuilder url;
    private boolean hasQuery;

    public UrlBuilder(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
        this.hasQuery = this.url.indexOf("?") >= 0;
    }

    public void addParam(String name, String value) {
        if (name == null || name.isEmpty()) {
            return;
        }
        if (url.length() > 0 && url.charAt(url.length() - 1) != '?' && url.charAt(url.length() - 1) != '&') {
            url.append(hasQuery ? '&' : '?');
        }
        hasQuery = true;
        url.append(Uri.encode(name)).append('=').append(value == null ? "" : Uri.encode(value));
    }

    public void addParam(String name, long value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public String build() {
        return url.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
