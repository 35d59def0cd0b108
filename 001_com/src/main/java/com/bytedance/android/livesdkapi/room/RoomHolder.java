/*
 * Contract for getting and replacing the current RoomDataSource.
 */
package com.bytedance.android.livesdkapi.room;

public interface RoomHolder {
    RoomDataSource getState();

    void setState(RoomDataSource state);
}
