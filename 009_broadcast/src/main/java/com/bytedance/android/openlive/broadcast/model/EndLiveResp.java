package com.bytedance.android.openlive.broadcast.model;

/**
 * The close-room answer: status_code and data.prompts only.
 */
public class EndLiveResp extends BaseResponse {
}
