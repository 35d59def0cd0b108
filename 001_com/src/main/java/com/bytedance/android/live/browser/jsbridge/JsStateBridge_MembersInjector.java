package com.bytedance.android.live.browser.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of JsStateBridge: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class JsStateBridge_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private JsStateBridge_MembersInjector() {
    }
}
