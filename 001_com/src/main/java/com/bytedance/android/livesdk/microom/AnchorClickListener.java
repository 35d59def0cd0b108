/*
 * Forwards a tap on the anchor widget's follow control to MicRoomAnchorInfoWidget.followAnchor,
 * after two patch checks: one for this listener and one for the widget's own click handler.
 */
package com.bytedance.android.livesdk.microom;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorClickListener implements OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    AnchorClickListener(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = AnchorClickListener.changeQuickRedirect;
        // When a hot patch takes over onClick, isSupported is true and the nested follow call is
        // skipped entirely.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35317).isSupported) {
            MicRoomAnchorInfoWidget widget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35341).isSupported) {
                widget.followAnchor();
            }
        }
    }
}
