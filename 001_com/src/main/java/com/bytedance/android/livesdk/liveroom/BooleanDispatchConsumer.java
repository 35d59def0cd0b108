/*
 * Turns a Boolean emitted by an RxJava stream into a call on the held LiveRoomActions: true calls
 * onSuccess and false calls onFailure. At each step the patch hook is asked first through
 * PatchProxy, and the original logic runs only when the hook reports it did not handle the call.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.livesdkapi.depend.model.interaction.LiveRoomActions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BooleanDispatchConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomActions target;

    BooleanDispatchConsumer(LiveRoomActions liveRoomActions) {
        this.target = liveRoomActions;
    }

    @Override
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 36799).isSupported) {
            LiveRoomActions liveRoomActions = this.target;
            Boolean bool = (Boolean) o;
            if (!PatchProxy.proxy(new Object[]{liveRoomActions, bool}, null, RoomResponses.patchRedirect, true, 36815).isSupported) {
                // Unboxing bool throws NullPointerException on a null value, so the stream must
                // emit non-null Booleans.
                if (bool) {
                    liveRoomActions.onSuccess();
                    return;
                }
                liveRoomActions.onFailure();
            }
        }
    }
}
