// Stands in for the web JS bridge's BridgeWebViewClient (com.bytedance.ies.web.client), which no
// registry serves: the WebViewClient that pages with the bridge use. The bridge's own handling of
// its call URLs is the bridge SDK's and is not rebuilt here, so it behaves as a WebViewClient.
package com.bytedance.ies.web.client;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
}
