package com.bytedance.android.livehostapi.foundation.b;

import android.webkit.WebViewClient;

/** The client that the live SDK hands the host's web view: told of a page's start, end and failure. */
public class HostWebViewClient extends WebViewClient {
}
