/*
 * Resume reply; LiveViewManager treats only a roomid above zero as resumable.
 */
package com.bytedance.android.openlive.broadcast.model;

public class ResumeLiveResp extends BaseResponse {
    public String pushUrl;
    public Long roomid;
}
