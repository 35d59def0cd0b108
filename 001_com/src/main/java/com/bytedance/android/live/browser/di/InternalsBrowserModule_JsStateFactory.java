/*
 * Makes a fresh StateObservingService on every get() through BrowserModule.provideJsState. Nothing
 * is cached, so code that needs one shared state service has to keep the first result itself.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.state.StateObservingService;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of StateObservingService (BrowserModule.provideJsState); in the shape Dagger generates. */
public final class InternalsBrowserModule_JsStateFactory implements Provider<StateObservingService> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserModule module;

    public InternalsBrowserModule_JsStateFactory(BrowserModule module) {
        this.module = module;
    }

    @Override
    public StateObservingService get() {
        // Throws a NullPointerException rather than returning null.
        return Preconditions.checkNotNullFromProvides(module.provideJsState());
    }
}
