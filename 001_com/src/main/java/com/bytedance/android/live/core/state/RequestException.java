package com.bytedance.android.live.core.state;

import com.bytedance.android.live.base.exception.ApiException2;

/** A failed request as an exception: the server's status, the url the error named and the request's name. */
public class RequestException extends ApiException2 {
    public final String url;
    public final String apiName;

    public RequestException(int status, String url, String apiName) {
        super(status);
        this.url = url;
        this.apiName = apiName;
    }
}
