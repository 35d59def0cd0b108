package com.bytedance.android.live.browser.webview.fragment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Robust hook of the browser component's members injection of WebDialogFragmentBuilderImpl: the component
 * (BrowserComponentImpl) fills the members itself and asks this redirect first for each.
 */
public final class WebDialogFragmentBuilderImpl_MembersInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebDialogFragmentBuilderImpl_MembersInjector() {
    }
}
