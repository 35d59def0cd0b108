package com.bytedance.android.live.browser;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of BrowserServiceImpl: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class BrowserService_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BrowserService_MembersInjector() {
    }
}
