/*
 * Wraps a guide name and source in a Runnable, so the call GuideLogger.showGuide(name, source) can
 * be handed off and made later.
 */
package com.bytedance.android.livesdk.guide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideShowTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final String guideName;
    private final String guideSource;

    /**
     * Package-private, so only code in this package builds these tasks.
     */
    GuideShowTask(String guideName, String source) {
        this.guideName = guideName;
        this.guideSource = source;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38369).isSupported) {
            return;
        }
        GuideLogger.showGuide(guideName, guideSource);
    }
}
