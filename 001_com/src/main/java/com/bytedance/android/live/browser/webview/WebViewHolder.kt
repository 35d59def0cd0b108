/*
 * Exposes the WebView behind a live web host through getWebView2.
 */
package com.bytedance.android.live.browser.webview

import android.webkit.WebView
import com.bytedance.android.live.hybrid.LiveWebHost

interface WebViewHolder : LiveWebHost {
    fun getWebView2(): WebView
}
