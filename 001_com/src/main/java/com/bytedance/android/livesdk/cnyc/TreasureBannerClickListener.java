/*
 * Handles taps on the treasure banner's action button. Each tap plays the dialog's click
 * animation, advances its progress, vibrates while under the tap limit, and logs a banner-click
 * event tagged banner_type treasure. After the eighth counted tap the button's click listener is
 * cleared, so later taps reach none of this code.
 */
package com.bytedance.android.livesdk.cnyc;

import android.view.View;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝箱的点击事件回调，超过 7 次点击后不再响应，并上报点击埋点
 */
public final class TreasureBannerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureBannerClickListener(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 26678).isSupported) {
            return;
        }
        CNYCTreasureDialog dialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{view}, dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26707).isSupported) {
            dialog.playClickAnimation();
            dialog.updateProgress();
            // Taps are counted only while clickCount is at most 7. If it starts at 0, the eighth
            // tap raises it to 8, which trips the check below.
            if (dialog.clickCount <= 7) {
                dialog.clickCount++;
                if (dialog.vibrator != null) {
                    dialog.vibrator.cancel();
                    // Cancelling first stops any pattern still playing, and repeat index -1 plays
                    // the new pattern once.
                    dialog.vibrator.vibrate(CNYCTreasureDialog.vibratePattern, -1);
                }
                if (dialog.clickCount > 7) {
                    // Clearing the listener ends tap handling entirely, so the animation, progress
                    // update and event log stop along with the vibration.
                    UIUtils.setClickListener(false, dialog.actionButton, null);
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("banner_type", "treasure");
            EventTracker.getInstance()
                    .sendLog("livesdk_2019aweme_cnc_treasure_banner_click", map, new Object[]{ReportBuilder.class, Room.class});
        }
    }
}
