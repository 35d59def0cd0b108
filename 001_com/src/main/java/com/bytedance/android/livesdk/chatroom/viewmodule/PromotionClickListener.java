/*
 * Click listener bound to one promotion id that forwards each click on its view to
 * PromotionStatusWidget.handlePromotionClick with that id.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromotionClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction; every click reports this same id.
     */
    private final long promotionId;
    private final PromotionStatusWidget widget;

    PromotionClickListener(PromotionStatusWidget widget, long promotionId) {
        this.widget = widget;
        this.promotionId = promotionId;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24275).isSupported) {
            return;
        }
        // Redirect check on the widget's patchRedirect; if it takes the call, the widget is not
        // told of the click.
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(this.promotionId), view}, this.widget, PromotionStatusWidget.patchRedirect, false, 24295).isSupported) {
            this.widget.handlePromotionClick(view, this.promotionId);
        }
    }
}
