/*
 * Makes a new PrefetchHandler, typed as PrefetchProcessor, on each get() through
 * BrowserModule.providePrefetchProcessor. No handler is kept between calls.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of PrefetchProcessor (BrowserModule.providePrefetchProcessor); in the shape Dagger generates. */
public final class InternalsBrowserModule_PrefetchProcessorFactory implements Provider<PrefetchProcessor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserModule module;

    public InternalsBrowserModule_PrefetchProcessorFactory(BrowserModule module) {
        this.module = module;
    }

    @Override
    public PrefetchProcessor get() {
        // The handler is built with no arguments, so anything it needs from the component must be
        // filled afterwards, the way IJsBridgeInjector.injectPrefetchHandler takes one.
        return Preconditions.checkNotNullFromProvides(module.providePrefetchProcessor());
    }
}
