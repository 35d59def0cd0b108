/*
 * Close-room reply; only the inherited status code and prompts are filled.
 */
package com.bytedance.android.openlive.broadcast;

public class EndLiveResp extends BaseResponse {
}
