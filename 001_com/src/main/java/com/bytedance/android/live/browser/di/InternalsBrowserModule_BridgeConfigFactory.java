package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.NewMethodProvider;

import dagger.internal.Preconditions;

import java.util.List;

/** The bridge configuration that a Lynx page's config gets, made anew for each (not kept). */
public final class InternalsBrowserModule_BridgeConfigFactory {
    private InternalsBrowserModule_BridgeConfigFactory() {
    }

    public static List<NewMethodProvider> provideBridgeConfig(BrowserModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideBridgeConfig());
    }
}
