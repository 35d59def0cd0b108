package com.bytedance.android.live.misc;

import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.LiveSDKService;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.lottie.LottieService;
import com.bytedance.android.live.lottie.LottieServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$livehybridimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds BrowserService to a new BrowserServiceImpl. This is skipped entirely when a patch
     * supports this method.
     */
    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14628).isSupported) {
            return;
        }
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // the animation that the pages' "lottieAnimation" plays
        ServiceManager.registerService(LottieService.class, new LottieServiceImpl());
        // the picture picker and the other services that pages ask of the live SDK
        ServiceManager.registerService(ILiveSDKService.class, new LiveSDKService());
        // the lottery animations' player that the live SDK service hands out
        ServiceManager.registerService(com.bytedance.android.live.room.LottiePlayService.class, new com.bytedance.android.live.room.LottiePlayServiceImpl());
    }
}
