/*
 * Response carrying an RTMP push URL, an open room id, extra parameters and output, along with the
 * status fields.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public class StartLiveResp extends BaseResponse {
    public String rtmpPushUrl;
    public String openRoomId;
    public String extraParams;
    public String output;
}
