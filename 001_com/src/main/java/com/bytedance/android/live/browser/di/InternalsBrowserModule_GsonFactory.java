/*
 * Hands out the browser component's Gson on each get(). KitModule asks GsonProvider for it on
 * every call, and this factory keeps nothing between calls.
 */
package com.bytedance.android.live.browser.di;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of Gson (KitModule.provideGson); in the shape Dagger generates. */
public final class InternalsBrowserModule_GsonFactory implements Provider<Gson> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final KitModule module;

    public InternalsBrowserModule_GsonFactory(KitModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        // A null from GsonProvider becomes a NullPointerException here rather than a null return.
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
