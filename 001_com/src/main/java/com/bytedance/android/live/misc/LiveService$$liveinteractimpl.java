/*
 * Registers the live-interact services: the interact service under IInteractService with the
 * ServiceManager, then the video-talk service through its own register call.
 */
package com.bytedance.android.live.misc;

import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$liveinteractimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Binds IInteractService to a new InteractService, unless a patch supports this method. */
    public static void registerService() {
        // When a Robust patch reports this method supported, the patch has run in its place and
        // neither service is registered here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14630).isSupported) {
            return;
        }
        ServiceManager.registerService(IInteractService.class, new InteractService());
        VideoTalkServiceImpl.register();
    }
}
