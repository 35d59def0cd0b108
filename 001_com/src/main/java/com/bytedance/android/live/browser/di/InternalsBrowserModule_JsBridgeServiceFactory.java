/*
 * Supplies the JsBridgeService by taking a JsBridgeManager from jsBridgeProvider.
 * provideJsBridgeService returns that manager unchanged, typed as the service.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.JsBridgeManager;
import com.bytedance.android.live.browser.jsbridge.JsBridgeService;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/** The browser component's factory of JsBridgeService (BrowserModule.provideJsBridgeService); in the shape Dagger generates. */
public final class InternalsBrowserModule_JsBridgeServiceFactory implements Provider<JsBridgeService> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserModule module;
    private final Provider<JsBridgeManager> jsBridgeProvider;

    public InternalsBrowserModule_JsBridgeServiceFactory(BrowserModule module, Provider<JsBridgeManager> jsBridgeProvider) {
        this.module = module;
        this.jsBridgeProvider = jsBridgeProvider;
    }

    @Override
    public JsBridgeService get() {
        // Each manager keeps its own providers and its own set of open bridges. If
        // jsBridgeProvider makes a new manager per call, services from separate calls do not share
        // them, and sendEventToAll on one service reaches only the pages whose bridges that
        // service created.
        return Preconditions.checkNotNullFromProvides(module.provideJsBridgeService(jsBridgeProvider.get()));
    }
}
