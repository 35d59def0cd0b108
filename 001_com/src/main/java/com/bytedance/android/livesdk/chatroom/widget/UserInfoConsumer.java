/*
 * RxJava consumer that casts each emitted value to User and passes it to
 * LiveRoomUserInfoWidget.onUserInfoFetched, unless the PatchProxy check takes the call.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserInfoConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;

    private final LiveRoomUserInfoWidget widget;

    UserInfoConsumer(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 26349).isSupported) {
            return;
        }
        // A value of another type throws ClassCastException here, before the widget is reached.
        this.widget.onUserInfoFetched((User) obj);
    }
}
