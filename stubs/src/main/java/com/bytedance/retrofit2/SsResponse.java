// Stands in for SsResponse of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no
// registry serves: an HTTP response, its status and its converted body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public final class SsResponse<T> {
    private final Request originalRequest;
    private final int code;
    private final T body;

    public SsResponse(Request originalRequest, int code, T body) {
        this.originalRequest = originalRequest;
        this.code = code;
        this.body = body;
    }

    public Request request() {
        return originalRequest;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** The converted body of a successful response, else null. */
    public T body() {
        return body;
    }
}
