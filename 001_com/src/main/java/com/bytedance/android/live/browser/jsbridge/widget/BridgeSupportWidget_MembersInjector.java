package com.bytedance.android.live.browser.jsbridge.widget;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of BridgeSupportWidget: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class BridgeSupportWidget_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BridgeSupportWidget_MembersInjector() {
    }
}
