package com.bytedance.android.live.effect.monitor;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Times the effect panels' loads; its reports are written where they happen (the patch hook only).
 */
public final class LiveEffectMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LiveEffectMonitor() {
    }
}
