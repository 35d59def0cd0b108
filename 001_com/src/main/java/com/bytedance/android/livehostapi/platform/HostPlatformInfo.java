package com.bytedance.android.livehostapi.platform;

import android.webkit.WebResourceResponse;

import com.bytedance.android.livehostapi.platform.provider.IHostLauncher;

import java.util.Map;

/** What the host adds to the SDK's web pages: tokens, headers and url params, offline files. */
public interface HostPlatformInfo extends IHostLauncher {
    /** The host's login tokens for a url, null when it has none. */
    Map<String, String> getTokens(String url);

    /** The headers that a page of a safe host loads with. */
    Map<String, String> getHeaders(String url);

    /** The common params that the host adds to a url. */
    Map<String, String> getParamsForUrl(String url);

    /** A response the host serves from its offline files, null to load from the network. */
    WebResourceResponse interceptRequest(String url);

    /** The folder of the host's bundled web resources. */
    String getResourceDir();
}
