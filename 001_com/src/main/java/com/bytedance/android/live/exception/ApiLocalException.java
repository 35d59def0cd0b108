/*
 * Base for locally raised API exceptions. It passes the error code and optional cause to
 * ApiException and prefixes the inherited message with its own type name.
 */
package com.bytedance.android.live.exception;

import com.bytedance.android.live.base.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApiLocalException extends ApiException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiLocalException(int errorCode) {
		super(errorCode);
	}

	public ApiLocalException(int errorCode, Throwable e) {
		super(errorCode, e);
	}

	@Override
	public String getMessage() {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.exception.ApiLocalException.changeQuickRedirect;
        // When the patch proxy reports isSupported for index 7, its string is returned and the
        // prefix is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		return " TYPE = ApiLocalException " + super.getMessage();
	}
}
