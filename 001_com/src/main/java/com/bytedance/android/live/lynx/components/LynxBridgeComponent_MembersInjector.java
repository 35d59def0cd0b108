package com.bytedance.android.live.lynx.components;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of LynxBridgeComponent: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class LynxBridgeComponent_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LynxBridgeComponent_MembersInjector() {
    }
}
