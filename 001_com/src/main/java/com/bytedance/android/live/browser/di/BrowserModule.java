package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.browser.jsbridge.JsBridgeManager;
import com.bytedance.android.live.browser.jsbridge.JsBridgeService;
import com.bytedance.android.live.browser.jsbridge.NewMethodProvider;
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor;
import com.bytedance.android.live.browser.jsbridge.prefetch.PrefetchHandler;
import com.bytedance.android.live.browser.jsbridge.state.StateObservingService;
import com.bytedance.android.live.wallet.jsbridge.WalletJsMethodRegistry;
import com.bytedance.android.livesdk.jsbridge.LiveJsBridgeMethods;

import java.util.Arrays;
import java.util.List;

/**
 * The browser component's bridge module: the prefetch, the one bridge manager (with the live SDK's
 * own methods on every page), the pages' states and the two method providers every bridge starts with.
 */
public class BrowserModule {
    public PrefetchProcessor providePrefetchProcessor() {
        return new PrefetchHandler();
    }

    public JsBridgeManager provideJsBridge() {
        JsBridgeManager manager = new JsBridgeManager();
        manager.registerProvider(LiveJsBridgeMethods.INSTANCE);
        manager.registerProvider(WalletJsMethodRegistry.INSTANCE);
        return manager;
    }

    public JsBridgeService provideJsBridgeService(JsBridgeManager manager) {
        return manager;
    }

    public StateObservingService provideJsState() {
        return new StateObservingService();
    }

    public NewMethodProvider provideNewMethodProviderOne() {
        return JsBridgeManager.EVENT_METHODS;
    }

    public NewMethodProvider provideNewMethodProviderTwo() {
        return JsBridgeManager.PAGE_METHODS;
    }

    /** What a Lynx page's bridge registers: the same providers as a web page's. */
    public List<NewMethodProvider> provideBridgeConfig() {
        return Arrays.asList(provideNewMethodProviderOne(), provideNewMethodProviderTwo(), LiveJsBridgeMethods.INSTANCE, WalletJsMethodRegistry.INSTANCE);
    }
}
