/*
 * Checked exception carrying a fixed integer error code, an optional cause and an optional extra
 * string. setExtra returns this so it can be chained onto construction. getMessage prefixes the
 * code onto the base message.
 */
package com.bytedance.android.live.base.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApiException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int mErrorCode;
    /** The server's extra of the failed answer (JSON), when it gave one. */
    private String extra;

    public ApiException(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public ApiException(int errorCode, Throwable cause) {
        super(cause);
        this.mErrorCode = errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public ApiException setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    @Override
    public String getMessage() {
        // When a Robust patch reports isSupported, its string replaces the built message.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With code 404 and no cause the base message is null, giving " TYPE = ApiException,
        // errorCode = 404 null". With a cause, the base message is the cause's toString.
        StringBuilder sb = new StringBuilder(" TYPE = ApiException, errorCode = ");
        sb.append(this.mErrorCode);
        sb.append(" ");
        sb.append(super.getMessage());
        return sb.toString();
    }
}
