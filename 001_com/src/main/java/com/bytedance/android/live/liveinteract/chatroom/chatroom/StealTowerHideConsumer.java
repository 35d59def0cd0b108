/*
 * Rx consumer that hides the steal-tower count view, label view and icon view through the widget's
 * setVisible each time its Long source emits.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerHideConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LinkPKStealTowerWidget widget;

    StealTowerHideConsumer(LinkPKStealTowerWidget linkPKStealTowerWidget) {
        this.widget = linkPKStealTowerWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10667).isSupported) {
            LinkPKStealTowerWidget linkPKStealTowerWidget = this.widget;
            Long l = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{l}, linkPKStealTowerWidget, LinkPKStealTowerWidget.redirect, false, 10674).isSupported) {
                // The Long value is not used beyond the hook, so any emission triggers the hide.
                // All three views are hidden together, with the count view first.
                linkPKStealTowerWidget.setVisible(linkPKStealTowerWidget.viewHolder.countView, false);
                linkPKStealTowerWidget.setVisible(linkPKStealTowerWidget.labelView, false);
                linkPKStealTowerWidget.setVisible(linkPKStealTowerWidget.iconView, false);
            }
        }
    }
}
