/*
 * Forwards each value from a rank event stream to the widget's onEvent, once the Robust hook
 * declines the call.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.livesdk.rank.model.RankEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RankEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomUserInfoWidget widget;

    RankEventConsumer(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 26354).isSupported) {
            return;
        }
        // A value of any other type throws ClassCastException here.
        this.widget.onEvent((RankEvent) object);
    }
}
