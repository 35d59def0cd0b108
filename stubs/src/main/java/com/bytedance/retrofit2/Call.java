// Stands in for Call of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no registry
// serves: one call of a service method, sent when executed.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> {
    Request request();

    SsResponse<T> execute() throws Exception;

    void cancel();
}
