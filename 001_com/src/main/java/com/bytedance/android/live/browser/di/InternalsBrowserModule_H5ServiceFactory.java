/*
 * Makes a new H5Service on each get(). It first pulls a BrowserService from
 * browserServiceProvider, then passes it to BrowserLifecycleModule.provideH5Service, which wraps
 * it in a fresh H5Service.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.H5Service;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/** The browser component's factory of H5Service (BrowserLifecycleModule.provideH5Service); in the shape Dagger generates. */
public final class InternalsBrowserModule_H5ServiceFactory implements Provider<H5Service> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserLifecycleModule module;
    private final Provider<BrowserService> browserServiceProvider;

    public InternalsBrowserModule_H5ServiceFactory(BrowserLifecycleModule module, Provider<BrowserService> browserServiceProvider) {
        this.module = module;
        this.browserServiceProvider = browserServiceProvider;
    }

    @Override
    public H5Service get() {
        // The provider is asked again on every call. With an
        // InternalsBrowserModule_BrowserServiceFactory as the provider, each H5Service wraps the
        // same service object, even though the H5Service objects themselves differ.
        return Preconditions.checkNotNullFromProvides(module.provideH5Service(browserServiceProvider.get()));
    }
}
