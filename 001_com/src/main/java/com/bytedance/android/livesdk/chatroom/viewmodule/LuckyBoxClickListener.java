/*
 * Handles taps on the lucky box widget in two steps. It first reports a click on the widget's
 * short-term icon, together with that icon's position in the indicator manager. It then opens the
 * box that the lucky box manager currently holds. Each step sits behind its own PatchProxy check,
 * so a patch can replace the whole click or only the reporting.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LuckyBoxClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LuckyBoxWidget widget;

    LuckyBoxClickListener(LuckyBoxWidget luckyBoxWidget) {
        this.widget = luckyBoxWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24016).isSupported) {
            return;
        }
        LuckyBoxWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{view}, widget, LuckyBoxWidget.changeQuickRedirect, false, 24046).isSupported) {
            // Reporting is skipped when the indicator manager or the icon is null, but the box is
            // still shown.
            if (!PatchProxy.proxy(new Object[0], widget, LuckyBoxWidget.changeQuickRedirect, false, 24041).isSupported
                    && widget.indicatorManager != null && widget.shortTermIcon != null) {
                int position = widget.indicatorManager.indexOfIcon(widget.shortTermIcon);
                ShortTermIconHelper.reportIconClick(widget.shortTermIcon, position);
            }
            widget.showLuckyBox(widget.luckyBoxManager.getCurrentBox());
        }
    }
}
