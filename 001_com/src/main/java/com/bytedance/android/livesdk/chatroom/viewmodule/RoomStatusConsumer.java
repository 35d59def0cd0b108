/*
 * Forwards each room status JSON object from a stream to the banner widget's H5 bridge as an
 * H5_roomStatusChange event. The object is passed along without being wrapped.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class RoomStatusConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final BottomRightBannerWidget widget;

    RoomStatusConsumer(BottomRightBannerWidget bottomRightBannerWidget) {
        this.widget = bottomRightBannerWidget;
    }

    /**
     * The emitted value must be an org.json JSONObject, and it is sent as is. Either the
     * consumer's hook or the widget-level hook can stop the send.
     */
    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23376);
        if (!proxy.isSupported) {
            BottomRightBannerWidget bottomRightBannerWidget = this.widget;
            JSONObject event = (JSONObject) obj;
            if (!PatchProxy.proxy(new Object[]{event}, bottomRightBannerWidget, BottomRightBannerWidget.patchRedirect, false, 23378).isSupported) {
                bottomRightBannerWidget.h5Bridge.sendEvent("H5_roomStatusChange", event);
            }
        }
    }
}
