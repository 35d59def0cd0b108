/*
 * Reports whether live initialization is still pending by inverting the live init service's
 * isInitialized flag.
 */
package com.ss.android.ugc.aweme.story;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.live.ILiveOuterService;

public final class StoryLiveGate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLiveInitPending() {
        // A Robust patch that reports isSupported supplies the answer instead and must return a
        // Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 188628);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).getLiveInitService().isInitialized()) {
            return true;
        } else {
            return false;
        }
    }
}
