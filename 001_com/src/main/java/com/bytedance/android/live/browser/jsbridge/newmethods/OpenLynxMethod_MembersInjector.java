package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of OpenLynxMethod: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class OpenLynxMethod_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OpenLynxMethod_MembersInjector() {
    }
}
