/*
 * Handles a successful load of the red-envelope dialog's rush list. It hides the loading and error
 * views, sets a new OfficialLuckyBoxRushListAdapter built from the response's rushList on the list
 * view, shows the list and logs the list size.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.RoomList;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxRushListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushListSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RushRedEnvelopeDialog dialog;

    RushListSuccessConsumer(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 22422).isSupported) {
            RushRedEnvelopeDialog dialog = this.dialog;
            // data must be a RoomList with a non-null rushList; otherwise the cast or size call
            // throws after the loading and error views are already hidden.
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, dialog, RushRedEnvelopeDialog.patchRedirect, false, 22445).isSupported) {
                dialog.loadingView.setVisibility(View.INVISIBLE);
                dialog.errorView.setVisibility(View.INVISIBLE);
                // A fresh adapter is built on every success, so each refresh replaces the whole
                // list rather than adding to it.
                dialog.rushListView.setAdapter(new OfficialLuckyBoxRushListAdapter(dialog.getContext(), ((RoomList) response.data).rushList));
                dialog.rushListView.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("refreshRushedList success, size=");
                sb.append(((RoomList) response.data).rushList.size());
                LiveLogger.info("RushRedEnvelopeDialog", sb.toString());
            }
        }
    }
}
