/*
 * Handles taps on the koi entrance widget by asking the widget to open its director page link.
 * Taps that come too soon after the previous one are dropped, using a 1200 ms window. The listener
 * keeps only a reference to the widget it was built with.
 */
package com.bytedance.android.livesdk.koi;

import android.view.View;

import com.bytedance.android.livesdk.utils.ClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EntranceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveKoiEntranceWidget widget;

    EntranceClickListener(LiveKoiEntranceWidget liveKoiEntranceWidget) {
        this.widget = liveKoiEntranceWidget;
    }

    @Override
    public final void onClick(View view) {
        // Each PatchProxy check lets an installed patch take over the call; the code below runs
        // only when isSupported is false.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 32240).isSupported) {
            LiveKoiEntranceWidget liveKoiEntranceWidget = this.widget;
            // The widget's own patch checks must both fall through, and the view must be non-null,
            // before the tap is considered at all.
            if (!PatchProxy.proxy(new Object[]{view}, liveKoiEntranceWidget, LiveKoiEntranceWidget.patchRedirect, false, 32241).isSupported && !PatchProxy.proxy(new Object[]{view}, liveKoiEntranceWidget, LiveKoiEntranceWidget.patchRedirect, false, 32252).isSupported && view != null) {
                int id = view.getId();
                // Ignore clicks that follow the previous one too quickly
                PatchProxyResult result = PatchProxy.proxy(new Object[]{id, 1200L}, null, ClickHelper.patchRedirect, true, 38664);
                boolean isFastClick;
                // If a patch handles the throttle check, its Boolean result is used; otherwise the
                // view id is recorded first and then checked against the 1200 ms window.
                if (result.isSupported) {
                    isFastClick = (Boolean) result.result;
                } else {
                    ClickHelper.recordClick(id);
                    isFastClick = ClickHelper.isFastClick(1200L);
                }
                if (!isFastClick) {
                    liveKoiEntranceWidget.openDirectorSchema();
                }
            }
        }
    }
}
