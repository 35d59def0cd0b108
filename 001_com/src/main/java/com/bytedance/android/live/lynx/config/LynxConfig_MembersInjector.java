package com.bytedance.android.live.lynx.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of LynxConfig: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class LynxConfig_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LynxConfig_MembersInjector() {
    }
}
