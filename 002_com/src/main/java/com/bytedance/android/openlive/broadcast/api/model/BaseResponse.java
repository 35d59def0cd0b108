/*
 * Common result fields for the response models: a numeric status code and prompt text, both shown
 * by toString.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public class BaseResponse {
    public int statusCode;
    public String prompts;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "statusCode=" + statusCode +
                ", prompts='" + prompts + '\'' +
                '}';
    }
}
