/*
 * Passes each ApiResponse2 emitted by an Rx stream to the owning fragment's onResponse, which
 * handles the response.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    ResponseConsumer(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21132).isSupported) {
            // accept is declared to throw Exception, as Rx's Consumer allows, so a failure in the
            // cast or in onResponse reaches the caller.
            this.fragment.onResponse((ApiResponse2) obj);
        }
    }
}
