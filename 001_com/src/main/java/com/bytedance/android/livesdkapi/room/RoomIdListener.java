/*
 * Callback that receives a single room id.
 */
package com.bytedance.android.livesdkapi.room;

public interface RoomIdListener {
    void onRoomId(long roomId);
}
