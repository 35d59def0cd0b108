/*
 * Provides one process-wide guide object holding a preference store named for fans comment guides
 * and a last-guide timestamp. getInstance creates it lazily with double-checked locking, and the
 * volatile field makes the fully built object visible to other threads.
 */
package com.bytedance.android.livesdk.fans;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.ies.storage.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FansCommentGuide {
    /**
     * 180000 ms is three minutes.
     */
    private static int guideIntervalMs = 180000;
    private static volatile FansCommentGuide instance = null;
    public static ChangeQuickRedirect patchRedirect;
    public long lastGuideTime = 0;
    /**
     * Built when the instance is first created, so the host context service must be available
     * before the first getInstance call.
     */
    private PreferenceStore commentGuideCache = PreferenceStore.of(ServiceManager.getService(IHostContext.class).context(), "live_fans_comment_guide");

    private FansCommentGuide() {
    }

    public static FansCommentGuide getInstance() {
        // If the patch redirect reports the call as supported, its result is returned instead of
        // the singleton.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 27352);
        if (result.isSupported) {
            return (FansCommentGuide) result.result;
        }
        if (instance == null) {
            synchronized (FansCommentGuide.class) {
                if (instance == null) {
                    instance = new FansCommentGuide();
                }
            }
        }
        return instance;
    }
}
