/*
 * Response model carrying an apply status code and its description.
 */
package com.bytedance.android.openlive.broadcast.model;

public class PermissionStatus extends BaseResponse {
    public int applyStatus;
    public String desc;
}
