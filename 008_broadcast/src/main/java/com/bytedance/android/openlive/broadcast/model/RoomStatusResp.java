/*
 * Room status response that maps its raw integer onto RoomStatus by ordinal position.
 */
package com.bytedance.android.openlive.broadcast.model;

public class RoomStatusResp extends BaseResponse {
    public int roomStatus;

    public enum RoomStatus {
        Unknown,
        Prepare,
        Living,
        Pause,
        Finish
    }

    /**
     * Negative or too-large codes become Unknown: -1 or 7 give Unknown, while 2 gives Living.
     */
    public RoomStatus getRoomStatus() {
        int status = roomStatus < 0 ? 0 : roomStatus;
        RoomStatus[] enums = RoomStatus.values();
        status = status >= enums.length ? 0 : status;
        return enums[status];
    }
}
