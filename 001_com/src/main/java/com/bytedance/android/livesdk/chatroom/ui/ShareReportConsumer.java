/*
 * RxJava consumer for a share report response. It takes the payload out of the ApiResponse2 as a
 * ShareReportResult and passes it to the outer fragment's onShareReportResult, through the
 * ShareReportHandler it was built with.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class ShareReportConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment.ShareReportHandler handler;

    ShareReportConsumer(AbsInteractionFragment.ShareReportHandler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21228);
        if (proxy.isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        // patch hook of the handler's callback
        if (!PatchProxy.proxy(new Object[]{response}, this.handler, AbsInteractionFragment.ShareReportHandler.redirect, false, 21236).isSupported) {
            // handler.this$0 is the fragment that encloses the handler. response.data is not
            // checked: a null payload reaches onShareReportResult as null, and a payload of
            // another type throws ClassCastException.
            this.handler.this$0.onShareReportResult((ShareReportResult) response.data);
        }
    }
}
