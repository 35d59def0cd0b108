/*
 * Receives box counts from an RxJava stream and shows each one on the widget. The text comes from
 * the widget's formatCount, and the same number becomes an accessibility description on the
 * content view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.AccessibilityHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxCountConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LuckyBoxWidget widget;

    LuckyBoxCountConsumer(LuckyBoxWidget luckyBoxWidget) {
        this.widget = luckyBoxWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24020).isSupported) {
            return;
        }
        LuckyBoxWidget widget = this.widget;
        // Each emitted value must be an Integer, because calling intValue() on a null value throws
        // a NullPointerException.
        Integer count = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{count}, widget, LuckyBoxWidget.changeQuickRedirect, false, 24051).isSupported) {
            widget.countView.setText(widget.formatCount(count.intValue()));
            AccessibilityHelper.setContentDescription(widget.contentView, AccessibilityHelper.getCountDescription(count.intValue(), widget.context));
        }
    }
}
