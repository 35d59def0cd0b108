package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;

public interface Interceptor {
    /**
     * Receives the chain and returns a response; any exception propagates to the caller.
     */
    SsResponse intercept(Interceptor$Chain chain) throws Exception;
}
