/*
 * Response carrying a push URL, an open room id and extra parameters, along with the status
 * fields.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public class ResumeLiveResp extends BaseResponse {
    public String pushUrl;

    public String openRoomId;
    public String extraParams;
}
