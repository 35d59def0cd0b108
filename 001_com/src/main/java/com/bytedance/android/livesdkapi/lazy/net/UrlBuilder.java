package com.bytedance.android.livesdkapi.lazy.net;

/**
 * The live SDK's URL builder: adds query parameters to a URL, each value encoded, after any query it
 * has (the common utility's builder under the SDK's name).
 */
public class UrlBuilder extends com.ss.android.common.util.UrlBuilder {
    public UrlBuilder(String url) {
        super(url);
    }
}
