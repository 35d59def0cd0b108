/*
 * Hands each banner response from an RxJava stream to the bottom-right banner widget, which
 * redraws from the response's data field. This consumer and the widget's own handler each sit
 * behind a PatchProxy hook, and either hook can take over the update.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.banner.InRoomBannerManager.BannerResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class BannerUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final BottomRightBannerWidget widget;

    BannerUpdateConsumer(BottomRightBannerWidget bottomRightBannerWidget) {
        this.widget = bottomRightBannerWidget;
    }

    /**
     * The emitted value is cast to BannerResponse, so a value of any other type throws
     * ClassCastException inside the stream. When the widget-level hook reports isSupported,
     * updateBanner is not called.
     */
    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23370);
        if (!proxy.isSupported) {
            BottomRightBannerWidget bottomRightBannerWidget = this.widget;
            BannerResponse bannerResponse = (BannerResponse) obj;
            if (!PatchProxy.proxy(new Object[]{bannerResponse}, bottomRightBannerWidget, BottomRightBannerWidget.patchRedirect, false, 23391).isSupported) {
                bottomRightBannerWidget.updateBanner(bannerResponse.data);
            }
        }
    }
}
