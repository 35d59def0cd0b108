/*
 * Reports any Throwable from an RxJava stream to the held LiveRoomActions as onFailure, so a
 * stream error and a false result from BooleanDispatchConsumer reach the same callback.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.livesdkapi.depend.model.interaction.LiveRoomActions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorFallbackConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomActions target;

    ErrorFallbackConsumer(LiveRoomActions liveRoomActions) {
        this.target = liveRoomActions;
    }

    @Override
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 36800).isSupported) {
            LiveRoomActions liveRoomActions = this.target;
            // The throwable's type and message are never inspected; it is only handed to the patch
            // hook.
            Throwable throwable = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{liveRoomActions, throwable}, null, RoomResponses.patchRedirect, true, 36854).isSupported) {
                liveRoomActions.onFailure();
            }
        }
    }
}
