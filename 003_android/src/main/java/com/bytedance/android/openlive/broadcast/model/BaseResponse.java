/*
 * Carries a status code and prompt text that subclasses such as AccountInfoResp inherit.
 */
package com.bytedance.android.openlive.broadcast.model;

public class BaseResponse {
    public long statusCode;
    public String prompts;

    public long getStatusCode() {
        return statusCode;
    }

    public String getPrompts() {
        return prompts;
    }
}
