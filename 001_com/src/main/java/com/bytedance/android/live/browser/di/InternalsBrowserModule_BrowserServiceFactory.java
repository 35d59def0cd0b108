/*
 * Hands out the BrowserService on each get(). BrowserLifecycleModule returns the
 * BrowserServiceImpl it was constructed with, so every call through one module yields that same
 * object rather than a new one.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.BrowserService;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of BrowserService (BrowserLifecycleModule.provideBrowserService); in the shape Dagger generates. */
public final class InternalsBrowserModule_BrowserServiceFactory implements Provider<BrowserService> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserLifecycleModule module;

    public InternalsBrowserModule_BrowserServiceFactory(BrowserLifecycleModule module) {
        this.module = module;
    }

    @Override
    public BrowserService get() {
        // checkNotNullFromProvides throws a NullPointerException instead of returning null, for
        // example when the module was constructed with a null service.
        return Preconditions.checkNotNullFromProvides(module.provideBrowserService());
    }
}
