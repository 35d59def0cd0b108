package com.bytedance.android.livesdkapi.service;

/** Told a room's status as the server lists it. */
public interface LiveRoomService {
    void onStatusResult(int status);
}
