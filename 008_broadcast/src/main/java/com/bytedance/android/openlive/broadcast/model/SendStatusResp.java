/*
 * Carries only the fields inherited from the base response and adds none.
 */
package com.bytedance.android.openlive.broadcast.model;

public class SendStatusResp extends BaseResponse {
}
