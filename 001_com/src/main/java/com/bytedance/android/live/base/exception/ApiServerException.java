package com.bytedance.android.live.base.exception;

/** A request the server (or the client in its place) refused: its error code and message. */
public class ApiServerException extends ApiException {
    private String errorMsg;

    public ApiServerException(int errorCode) {
        super(errorCode);
    }

    public ApiServerException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
