package com.bytedance.android.live.misc;

import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdkapi.depend.live.ILiveGiftService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$livegiftimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14627).isSupported) {
            return;
        }
        // Each interface gets its own GiftService instance, not a shared one. A patch on this
        // method skips all the registrations.
        ServiceManager.registerService(IGiftService.class, new GiftService());
        ServiceManager.registerService(ILiveGiftService.class, new GiftService());
        // the gifts as the chat text and rank lists reach them: a gift by id, and the gift panel
        ServiceManager.registerService(IGiftCoreService.class, new GiftService());
    }
}
