// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// what sends the SDK's requests and answers each response's body (the host hands one in with
// LiveSDKConfig; else the SDK's own OkHttp client).
package com.ss.optimizer.live.sdk.base;

public interface IHttpExecutor {
    String executeGet(String url) throws Exception;

    String executePost(String url, byte[] body, String contentEncoding, String contentType) throws Exception;
}
