/*
 * Create-room reply; the room id and push URL come from the data object and stay null when it is
 * absent.
 */
package com.bytedance.android.openlive.broadcast;

public class StartLiveResp extends BaseResponse {

    String openRoomId;

    String rtmpPushUrl;

    public String getOpenRoomId() {
        return openRoomId;
    }

    public String getRtmpPushUrl() {
        return rtmpPushUrl;
    }
}
