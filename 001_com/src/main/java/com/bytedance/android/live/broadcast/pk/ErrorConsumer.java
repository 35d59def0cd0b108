/*
 * Handles a failed PK request: casts the received object to Throwable, calls
 * PkController.handleResult with result code 1 and that error, and notifies the controller's
 * listener. Both PatchProxy checks, its own and the controller's, can end handling before it
 * starts.
 */
package com.bytedance.android.live.broadcast.pk;

import com.bytedance.android.live.base.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final int requestType;
	private final PkController host;

	ErrorConsumer(PkController host, int requestType) {
		this.host = host;
		this.requestType = requestType;
	}

	@Override
	public final void accept(Object o) {
		if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3842).isSupported) {
			return;
		}
		PkController controller = this.host;
		int status = this.requestType;
		Throwable throwable = (Throwable) o;
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), throwable}, controller, PkController.changeQuickRedirect, false, 3843).isSupported) {
			return;
		}
		// Request type 4 is passed to handleResult as true; every other type passes false.
		boolean free = status==4;
		controller.handleResult(free, 1, throwable);
		// The listener gets an ApiException's error code first, then 0 for every error.
		if (throwable instanceof ApiException) {
			ApiException apiException = (ApiException) throwable;
			controller.listener.onStatus(apiException.getErrorCode());
		}
		controller.listener.onStatus(0);
	}
}
