/*
 * Observable source that, for each subscription, asks RoomActionHandler.loadRoom to load the room
 * id captured at construction and passes it the emitter.
 */
package com.bytedance.android.livesdk.schema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RoomSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect quickRedirect;
    private final RoomActionHandler handler;
    private final long roomId;

    RoomSubscriber(RoomActionHandler roomActionHandler, long roomId) {
        this.handler = roomActionHandler;
        this.roomId = roomId;
    }

    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, quickRedirect, false, 38210).isSupported) {
            // Runs once per subscriber, so every subscription triggers its own loadRoom call;
            // loadRoom receives the emitter and decides what the stream emits.
            this.handler.loadRoom(this.roomId, observableEmitter);
        }
    }
}
