package com.bytedance.android.live.base.model.exception;

/** A request that the server answered with an HTTP status other than success. */
public class HttpStatusException extends Exception {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
