/*
 * Bridges gift-list dialog callbacks to GiftWidget. Each callback forwards its arguments to the
 * matching widget handler. It then returns whether the widget's view is still valid, so the caller
 * learns after handling whether the widget is still usable.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.business.dialog.GiftListCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftWidget$1 implements GiftListCallback {
    public static ChangeQuickRedirect redirect;
    final GiftWidget val$widget;

    GiftWidget$1(GiftWidget giftWidget) {
        this.val$widget = giftWidget;
    }

    @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.GiftListCallback
    public final boolean onGiftError(Exception exception, Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{exception, runnable}, this, redirect, false, 31229);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The handler runs first. The return value reflects the view's validity after handling.
        this.val$widget.handleGiftListError(exception, runnable);
        return this.val$widget.isViewValid();
    }

    @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.GiftListCallback
    public final boolean onGiftReady(GiftListData giftListData, int i, boolean z) {
        // The redirect receives the constant byte 1 in place of z, and handleGiftList receives
        // only the list and i.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftListData, Integer.valueOf(i), (byte) 1}, this, redirect, false, 31230);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.val$widget.handleGiftList(giftListData, i);
        return this.val$widget.isViewValid();
    }
}
