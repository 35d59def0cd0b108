package com.bytedance.android.live.browser.webview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of LiveBrowserBuilder: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class WebBuilder_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebBuilder_MembersInjector() {
    }
}
