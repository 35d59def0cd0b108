/*
 * Wraps a WebView URL load so that WebViewUrlMonitor is told of the URL before WebViewHelper loads
 * it with the given extra headers.
 */
package com.bytedance.android.live.browser.webview;

import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.WebViewUrlMonitor;

import java.util.Map;

public final class WebViewLoadHook {
  public static ChangeQuickRedirect redirect;

  static void load(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    // The method is static, so the proxy gets a null target and true for the static flag. A patch
    // can replace both steps.
    if (!PatchProxy.proxy(new Object[]{webView, url, additionalHttpHeaders}, null, redirect, true, 6216).isSupported) {
      WebViewUrlMonitor.onLoadUrl(url);
      WebViewHelper.loadUrl(webView, url, additionalHttpHeaders);
    }
  }
}
