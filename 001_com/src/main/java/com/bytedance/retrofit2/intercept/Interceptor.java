package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    /**
     * Receives the chain and returns a response; any exception propagates to the caller.
     */
    SsResponse intercept(Chain chain) throws Exception;

    /** The request on its way, and the rest of the chain that sends it. */
    interface Chain {
        Request request();

        SsResponse proceed(Request request) throws Exception;
    }
}
