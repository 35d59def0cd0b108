/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each value to Throwable and hands
 * it to LiveRoomUserInfoWidget.logFetchError.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;

    static final Consumer INSTANCE = new ErrorLogConsumer();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 26351).isSupported) {
            return;
        }
        LiveRoomUserInfoWidget.logFetchError((Throwable) obj);
    }
}
