package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.H5Service;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment;

/**
 * The browser component's module bound to the service that builds it: the service itself, its pages'
 * services and the web dialogs its builders make (each filled by the component's web injector).
 */
public class BrowserLifecycleModule {
    private final BrowserServiceImpl service;

    public BrowserLifecycleModule(BrowserServiceImpl service) {
        this.service = service;
    }

    public BrowserService provideBrowserService() {
        return service;
    }

    public H5Service provideH5Service(BrowserService browserService) {
        return new H5Service(browserService);
    }

    public BaseWebDialogFragment provideWebDialog() {
        WebDialogFragment dialog = new WebDialogFragment();
        service.getBrowserComponent().getWebInjector().injectWebDialog(dialog);
        return dialog;
    }
}
