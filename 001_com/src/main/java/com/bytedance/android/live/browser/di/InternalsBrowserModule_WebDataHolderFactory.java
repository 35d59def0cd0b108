/*
 * Makes a new web dialog on each get(). BrowserLifecycleModule.provideWebDialog builds a
 * WebDialogFragment, has the browser component's web injector fill it, and returns it as a
 * BaseWebDialogFragment.
 */
package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** The browser component's factory of BaseWebDialogFragment (BrowserLifecycleModule.provideWebDialog); in the shape Dagger generates. */
public final class InternalsBrowserModule_WebDataHolderFactory implements Provider<BaseWebDialogFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BrowserLifecycleModule module;

    public InternalsBrowserModule_WebDataHolderFactory(BrowserLifecycleModule module) {
        this.module = module;
    }

    @Override
    public BaseWebDialogFragment get() {
        // Injection happens inside the module before it returns, so the caller receives an already
        // filled dialog. This requires the service's browser component to be reachable at the time
        // of the call.
        return Preconditions.checkNotNullFromProvides(module.provideWebDialog());
    }
}
