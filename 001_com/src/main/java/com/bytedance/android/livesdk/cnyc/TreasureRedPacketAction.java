/*
 * Completion action of the treasure countdown. When the stream finishes it dismisses the dialog
 * and reports a ttlive_cnyc_bowl_red_packet event with type 0.
 */
package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.live.core.log2.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时结束之后关闭弹窗并上报
 */
public final class TreasureRedPacketAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureRedPacketAction(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26681).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26711).isSupported) {
            // The dialog is dismissed before the report is sent, and a patch on this action or on
            // the dialog hook skips both steps.
            this.dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 0);
            // The event payload holds one entry, with type set to 0.
            EventReporter.report("ttlive_cnyc_bowl_red_packet", 1, map);
        }
    }
}
