/*
 * Success callback for a room-id lookup in the search presenter. It ignores the response body and
 * gives the view the room id captured when the callback was created, as long as the presenter's
 * patch redirect does not take the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomIdSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;
    private final long roomId;

    RoomIdSuccessConsumer(InteractPKSearchPresenter presenter, long roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11932).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) o;
        // The null check skips the view callback when no view is attached, so a response that
        // arrives after the view is gone does nothing.
        if (!PatchProxy.proxy(new Object[]{new Long(roomId), response}, presenter, InteractPKSearchPresenter.patchRedirect, false, 11940).isSupported && presenter.view != null) {
            presenter.view.onRoomIdLoaded(roomId);
        }
    }
}
