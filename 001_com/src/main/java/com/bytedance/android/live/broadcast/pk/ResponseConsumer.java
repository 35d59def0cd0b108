/*
 * Handles a successful PK request: takes the ApiResponse2, passes result code 0 with no error to
 * PkController.handleResult, and reports status 0 to the controller's listener. The second
 * PatchProxy check uses the controller's redirect and can end handling before it starts.
 */
package com.bytedance.android.live.broadcast.pk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final int requestType;
	private final PkController host;

	ResponseConsumer(PkController host, int requestType) {
		this.host = host;
		this.requestType = requestType;
	}

	@Override
	public final void accept(Object o) {
		if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3841).isSupported) {
			return;
		}
		ApiResponse2 resp = (ApiResponse2) o;
		PkController controller = this.host;
		int status = this.requestType;
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), resp}, controller, PkController.changeQuickRedirect, false, 3845).isSupported) {
			return;
		}
		// As in the error path, only request type 4 gives true.
		boolean free = status==4;
		controller.handleResult(free, 0, null);
		controller.listener.onStatus(0);
	}
}
