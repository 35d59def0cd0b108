/*
 * Ranks the lines of the OBS danmaku layout for PriorityLineLayout. The method checks its own hook
 * first, then a static hook on OBSDanmakuBarrageWidget. If either patch handles the call, that
 * patch's result is returned instead of the formula.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.barrage.item.PriorityLineLayout;

public final class OBSDanmakuLinePriorityStrategy implements PriorityLineLayout.LinePriorityStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    static final PriorityLineLayout.LinePriorityStrategy INSTANCE = new OBSDanmakuLinePriorityStrategy();

    private OBSDanmakuLinePriorityStrategy() {
    }

    @Override // com.ss.ugc.live.barrage.item.PriorityLineLayout.LinePriorityStrategy
    public final int getPriority(int line, int lineCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{line, lineCount}, this, changeQuickRedirect, false, 24112);
        if (!result.isSupported) {
            result = PatchProxy.proxy(new Object[]{line, lineCount}, null, OBSDanmakuBarrageWidget.robustRedirect, true, 24125);
            if (!result.isSupported) {
                // Priority is highest on line 2 and falls off with distance from it
                return lineCount - Math.abs(line - 2);
            }
        }
        // A patch must supply an Integer result, because unboxing a null result throws.
        return (Integer) result.result;
    }
}
