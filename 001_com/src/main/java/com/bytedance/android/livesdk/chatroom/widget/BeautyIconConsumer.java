/*
 * RxJava consumer that casts each emitted value to BeautyState and passes it to
 * LiveRoomUserInfoWidget.onBeautyStateChanged.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.live.broadcast.api.model.BeautyState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BeautyIconConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;

    private final LiveRoomUserInfoWidget widget;

    BeautyIconConsumer(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void accept(Object obj) {
        // When the PatchProxy check reports the call as supported, the method returns and the
        // widget is never called.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 26350).isSupported) {
            return;
        }
        this.widget.onBeautyStateChanged((BeautyState) obj);
    }
}
