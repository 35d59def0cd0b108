/*
 * Local API exception for a response that has no data, always with error code -2. It can hold the
 * response for callers to read through getResponse.
 */
package com.bytedance.android.live.exception;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ResponseNoDataException extends ApiLocalException {
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This stays null when the no-argument constructor is used, so getResponse may return null.
	 */
	private BaseResponse2 mResponse;

    public ResponseNoDataException() {
		super(-2);
	}

    public ResponseNoDataException(BaseResponse2 response) {
		super(-2);
		mResponse = response;
	}

	@Override
	public final String getMessage() {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.exception.ResponseNoDataException.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		// Without a proxy result, this prefix is followed by ApiLocalException's own prefix and
		// then ApiException's message.
		return " TYPE = ResponseNoDataException " + super.getMessage();
	}

    public final BaseResponse2 getResponse() {
		return mResponse;
	}
}
