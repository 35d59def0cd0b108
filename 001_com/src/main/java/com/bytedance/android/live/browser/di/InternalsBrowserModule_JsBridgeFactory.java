/*
 * Builds a new JsBridgeManager on each get() through BrowserModule.provideJsBridge. That method
 * adds the live SDK's provider and the wallet's provider after the two built-in ones, so each
 * manager starts with four providers.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.JsBridgeManager;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of JsBridgeManager (BrowserModule.provideJsBridge); in the shape Dagger generates. */
public final class InternalsBrowserModule_JsBridgeFactory implements Provider<JsBridgeManager> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserModule module;

    public InternalsBrowserModule_JsBridgeFactory(BrowserModule module) {
        this.module = module;
    }

    @Override
    public JsBridgeManager get() {
        // Throws a NullPointerException rather than returning a null manager.
        return Preconditions.checkNotNullFromProvides(module.provideJsBridge());
    }
}
