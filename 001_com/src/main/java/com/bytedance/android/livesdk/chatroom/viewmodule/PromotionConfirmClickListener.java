/*
 * Confirm-button listener for one promotion: sets the widget's confirm flag to true, then handles
 * the click as PromotionClickListener does, with the same stored id.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromotionConfirmClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final long promotionId;
    private final PromotionStatusWidget widget;

    PromotionConfirmClickListener(PromotionStatusWidget widget, long promotionId) {
        this.widget = widget;
        this.promotionId = promotionId;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24276).isSupported) {
            return;
        }
        // Skipped entirely when the widget's redirect supports the call.
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(this.promotionId), view}, this.widget, PromotionStatusWidget.patchRedirect, false, 24283).isSupported) {
            // The flag is set before handlePromotionClick runs, so that call already sees it
            // enabled.
            this.widget.setConfirmEnabled(true);
            this.widget.handlePromotionClick(view, this.promotionId);
        }
    }
}
