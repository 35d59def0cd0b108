/*
 * Status code and prompt text shared by the parsed response types.
 */
package com.bytedance.android.openlive.broadcast;

class BaseResponse {

    long statusCode;

    String prompts;

    public long getStatusCode() {
        return statusCode;
    }

    public String getPrompts() {
        return prompts;
    }
}
