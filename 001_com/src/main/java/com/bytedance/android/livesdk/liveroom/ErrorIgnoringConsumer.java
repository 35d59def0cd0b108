/*
 * Acts as an RxJava error handler bound to a LiveRoomService that does nothing with the Throwable
 * beyond offering it to the patch hook. Subscribing with it as the error consumer keeps the error
 * from reaching RxJava's default handler.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.livesdkapi.service.LiveRoomService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The unpatched code never calls this service; it is only passed along to the patch hook.
     */
    private final LiveRoomService service;

    ErrorIgnoringConsumer(LiveRoomService liveRoomService) {
        this.service = liveRoomService;
    }

    @Override
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 36798).isSupported) {
            LiveRoomService liveRoomService = this.service;
            Throwable throwable = (Throwable) o;
            // The error is dropped; only the patch hook gets a chance to handle it
            PatchProxy.proxy(new Object[]{liveRoomService, throwable}, null, RoomResponses.patchRedirect, true, 36877);
        }
    }
}
