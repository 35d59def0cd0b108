/*
 * Builds the extras a room is entered with, one key per field under the "live.intent.extra."
 * prefix, read from the room's getters.
 */
package com.bytedance.android.livesdkapi.helper;

import android.os.Bundle;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** The extras with which a room is entered from a list (its id, anchor, kind, title, request). */
public final class RoomBundleHelper {
    private RoomBundleHelper() {
    }

    public static Bundle buildBundle(Room room) {
        Bundle bundle = new Bundle();
        // A null room still yields a new empty bundle, so callers never get null back.
        if (room == null) {
            return bundle;
        }
        bundle.putLong("live.intent.extra.ROOM_ID", room.getId());
        bundle.putLong("live.intent.extra.USER_ID", room.getOwnerUserId());
        bundle.putString("live.intent.extra.ROOM_TITLE", room.getTitle());
        bundle.putString("live.intent.extra.REQUEST_ID", room.getRequestId());
        bundle.putString("live.intent.extra.LOG_PB", room.getLog_pb());
        // The stream type is stored by its enum constant name, and its key is left out when the
        // room has none.
        if (room.getStreamType() != null) {
            bundle.putString("live.intent.extra.STREAM_TYPE", room.getStreamType().name());
        }
        return bundle;
    }
}
