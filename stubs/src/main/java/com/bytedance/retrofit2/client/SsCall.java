// Stands in for SsCall of the ByteDance Retrofit fork (com.bytedance.retrofit2.client), which no
// registry serves: one HTTP exchange that a client.Client makes for a Request.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedInput;

public interface SsCall {
    /** Sends the request and returns the response with its raw body. */
    SsResponse<TypedInput> execute() throws Exception;

    void cancel();
}
