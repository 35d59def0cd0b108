/*
 * Sends the "livesdk_live_show" log once an extra parameter map arrives from an RxJava stream,
 * adding it to a base map captured at construction.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.LiveShowLogExtra;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class ShowEventParamsConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final Map params;

    ShowEventParamsConsumer(Map map) {
        this.params = map;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18588).isSupported) {
            return;
        }
        Map params = this.params;
        Map extra = (Map) obj;
        if (!PatchProxy.proxy(new Object[]{params, extra}, null, LiveAudienceEndFragment.redirect, true, 18600).isSupported) {
            // Merge the extra values into the base params before logging the show event
            params.putAll(extra);
            EventTracker.getInstance().sendLog("livesdk_live_show", params, new Object[]{LiveShowLogExtra.class});
        }
    }
}
