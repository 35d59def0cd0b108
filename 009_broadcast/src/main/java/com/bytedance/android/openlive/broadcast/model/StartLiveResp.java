package com.bytedance.android.openlive.broadcast.model;

import org.json.JSONObject;

/**
 * The created room: its open id, numeric id and push URL, and create_extra (the room's switches).
 */
public class StartLiveResp extends BaseResponse {
    public String openRoomId;
    public String rtmpPushUrl;
    public Long roomid;
    public JSONObject createExtra;
}
