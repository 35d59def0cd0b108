/*
 * Response model that adds a permission status and description to the base response fields.
 */
package com.bytedance.android.openlive.broadcast.model;

public class PermissionResp extends BaseResponse {
    public int status;
    public String desc;

    @Override
    public String toString() {
        // Includes the inherited statusCode and prompts.
        return String.format("PermissionResp{ statusCode:%d; prompts:%s; status:%d; desc:%s }", statusCode, prompts, status, desc);
    }
}
