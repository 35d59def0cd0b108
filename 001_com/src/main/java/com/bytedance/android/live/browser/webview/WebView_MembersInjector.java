package com.bytedance.android.live.browser.webview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of BrowserWebView: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class WebView_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebView_MembersInjector() {
    }
}
