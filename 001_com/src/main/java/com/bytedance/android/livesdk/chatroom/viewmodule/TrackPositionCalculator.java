package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.ss.ugc.live.barrage.item.PriorityLineLayout.LinePriorityStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TrackPositionCalculator implements LinePriorityStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final LinePriorityStrategy INSTANCE = new TrackPositionCalculator();

    private TrackPositionCalculator() {
    }

    @Override
    public final int getPriority(int line, int maxPriority) {
        // Checked first; the widget-level check below runs only when this one is not supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{line, maxPriority}, this, changeQuickRedirect, false, 23678);
        if (!result.isSupported) {
            result = PatchProxy.proxy(new Object[]{line, maxPriority}, null, LandscapeDanmakuBarrageWidget.changeQuickRedirect, true, 23707);
            if (!result.isSupported) {
                // priority falls off with the distance from line 2
                return maxPriority - Math.abs(line - 2);
            }
        }
        // Unboxing throws NullPointerException if a supporting patch returns a null result.
        return (Integer) result.result;
    }
}
