/*
 * Supplies BrowserService2 to injection through the javax.inject Provider interface, reading from
 * the LynxBrowserModule it was built with. get() passes up to four Robust hot-patch checkpoints,
 * and any of them can supply the result instead. With no patch, it falls back to a new
 * LynxBrowserService.
 */
package com.bytedance.android.live.lynx.di;

import com.bytedance.android.live.browser.BrowserService2;
import com.bytedance.android.live.lynx.LynxBrowserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LynxBrowserFactory implements javax.inject.Provider<BrowserService2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LynxBrowserModule dependencies;

    public LynxBrowserFactory(LynxBrowserModule lynxBrowserModule) {
        this.dependencies = lynxBrowserModule;
    }

    @Override
    public final BrowserService2 get() {
        // A patch on get() itself replaces the whole lookup, including the module checkpoints
        // below.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult getResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 14463);
        if (getResult.isSupported) {
            return (BrowserService2) getResult.result;
        }
        LynxBrowserModule module = dependencies;
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // This checkpoint and the next are static, with no receiver and the module as their only
        // argument.
        PatchProxyResult provideInstanceResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect3, true, 14466);
        if (provideInstanceResult.isSupported) {
            return (BrowserService2) provideInstanceResult.result;
        }
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        PatchProxyResult proxyProvideResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect4, true, 14465);
        if (proxyProvideResult.isSupported) {
            return (BrowserService2) proxyProvideResult.result;
        }
        // Body of the module's provide method
        ChangeQuickRedirect moduleRedirect = LynxBrowserModule.changeQuickRedirect;
        // Unlike the three checks above, a result from this one is not returned at once. It goes
        // through the null check below.
        PatchProxyResult provideResult = PatchProxy.proxy(new Object[0], module, moduleRedirect, false, 14462);
        BrowserService2 browserService;
        if (provideResult.isSupported) {
            browserService = (BrowserService2) provideResult.result;
        } else {
            // Nothing is cached, so every unpatched get() call builds a new service.
            browserService = (BrowserService2) new LynxBrowserService();
        }
        // Throws a NullPointerException with this message if a patch handed back null.
        return Preconditions.checkNotNull(browserService, "Cannot return null from a non-@Nullable @Provides method");
    }
}
