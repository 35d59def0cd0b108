/*
 * Forwards each ApiResponse2 from an Rx request to the red envelope dialog's handleResponse, which
 * does all the work.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 消费ApiResponse
 *
 */
public final class ResponseConsumer2 implements Consumer<ApiResponse2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    ResponseConsumer2(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(ApiResponse2 apiResponse2) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = ResponseConsumer2.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 22413).isSupported) {
            return;
        }
        // Exceptions from handleResponse propagate out of accept, and RxJava routes such
        // exceptions to the subscription's error path.
        this.dialog.handleResponse(apiResponse2);
    }
}
