/*
 * Reads the first RoomStatus from a list response and passes its status to the held
 * LiveRoomService through onStatusResult; any later entries in the list are ignored.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.live.model.RoomStatus;
import com.bytedance.android.livesdkapi.service.LiveRoomService;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomInfoConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomService service;

    RoomInfoConsumer(LiveRoomService liveRoomService) {
        this.service = liveRoomService;
    }

    @Override
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 36797).isSupported) {
            LiveRoomService liveRoomService = this.service;
            ListResponse listResponse = (ListResponse) o;
            // When Lists.isEmpty judges the data list empty, the service is not called at all.
            if (!PatchProxy.proxy(new Object[]{liveRoomService, listResponse}, null, RoomResponses.patchRedirect, true, 36853).isSupported && !Lists.isEmpty(listResponse.data)) {
                RoomStatus roomStatus = (RoomStatus) listResponse.data.get(0);
                // A null first entry is skipped the same way, so onStatusResult only receives a
                // status taken from an actual RoomStatus.
                if (roomStatus != null) {
                    liveRoomService.onStatusResult(roomStatus.status);
                }
            }
        }
    }
}
