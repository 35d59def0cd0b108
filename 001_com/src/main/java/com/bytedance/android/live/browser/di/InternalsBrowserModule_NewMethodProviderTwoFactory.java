/*
 * Returns JsBridgeManager.PAGE_METHODS, the static provider of the page-facing methods, and yields
 * the same object on every get(). When asked by a bridge, its webNavigation method receives the
 * web view only if the bridge context is a WebBridgeHost, and null otherwise.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.NewMethodProvider;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of NewMethodProvider (BrowserModule.provideNewMethodProviderTwo); in the shape Dagger generates. */
public final class InternalsBrowserModule_NewMethodProviderTwoFactory implements Provider<NewMethodProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserModule module;

    public InternalsBrowserModule_NewMethodProviderTwoFactory(BrowserModule module) {
        this.module = module;
    }

    @Override
    public NewMethodProvider get() {
        // Throws if the field were null.
        return Preconditions.checkNotNullFromProvides(module.provideNewMethodProviderTwo());
    }
}
