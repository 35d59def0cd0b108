/*
 * Handles a share-report API response by passing its data, cast to ShareReportResult, to the
 * fragment reached through the ShareReportCallback owner. It holds the callback object rather than
 * the fragment, and runs the callback's step inline behind that callback's own patch check.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShareReportConsumer implements Consumer {
    private final GameInteractionFragment.ShareReportCallback owner;

    ShareReportConsumer(GameInteractionFragment.ShareReportCallback owner) {
        this.owner = owner;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18959).isSupported) {
            return;
        }
        final GameInteractionFragment.ShareReportCallback owner = this.owner;
        // Any item that is not an ApiResponse2 throws ClassCastException here.
        final ApiResponse2 rsp = (ApiResponse2) data;
        if (!PatchProxy.proxy(new Object[]{rsp}, owner, GameInteractionFragment.ShareReportCallback.patchRedirect, false, 18965).isSupported) {
            // A null rsp.data passes the cast and reaches handleShareReportResult as null.
            owner.fragment.handleShareReportResult((ShareReportResult) rsp.data);
        }
    }
}
