/*
 * Receives PK state updates from an RxJava stream and forwards each one to the widget's cross-room
 * controller, if the widget has one.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CrossRoomDataConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final GiftWidget widget;

    CrossRoomDataConsumer(GiftWidget giftWidget) {
        this.widget = giftWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31223).isSupported) {
            return;
        }
        GiftWidget giftWidget = this.widget;
        // A value of any other type throws ClassCastException here.
        LinkCrossRoomDataHolder.PkState pkState = (LinkCrossRoomDataHolder.PkState) obj;
        // A widget without a cross-room controller drops the state silently.
        if (PatchProxy.proxy(new Object[]{pkState}, giftWidget, GiftWidget.redirect, false, 31242).isSupported || giftWidget.crossRoomController == null) {
            return;
        }
        giftWidget.crossRoomController.onPkStateChanged(pkState);
    }
}
