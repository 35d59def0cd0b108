package com.bytedance.android.dy.sdk.api.base;

/**
 * An error code with its message.
 */
public class CommonErrorInfo {
    public final int errorCode;
    public final String errorMsg;

    public CommonErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
