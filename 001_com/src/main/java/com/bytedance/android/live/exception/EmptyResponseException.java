/*
 * Local API exception for an empty response, always carrying error code -1.
 */
package com.bytedance.android.live.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EmptyResponseException extends ApiLocalException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyResponseException() {
		super(-1);
	}

	@Override
	public final String getMessage() {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.exception.EmptyResponseException.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		// Without a proxy result, the message reads " TYPE = EmptyResponseException " then " TYPE
		// = ApiLocalException " then ApiException's message.
		return " TYPE = EmptyResponseException " + super.getMessage();
	}
}
