/*
 * Receives a rank-list API response for a RadioWidget and opens the linker rank dialog from it.
 * The response data is cast to RankListData and passed with the widget's activity, data center and
 * room owner to IRankService, and the dialog is stored back in widget.linkerRankDialog so a later
 * response can see whether one is already up.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdk.rank.model.RankListData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkerRankConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final RadioWidget widget;

    LinkerRankConsumer(RadioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24298).isSupported) {
            return;
        }
        RadioWidget widget = this.widget;
        // The cast assumes the stream only emits ApiResponse2; any other value throws
        // ClassCastException.
        ApiResponse2 response = (ApiResponse2) obj;
        // only open the rank dialog when none is currently showing
        if (!PatchProxy.proxy(new Object[]{response}, widget, RadioWidget.patchRedirect, false, 24344).isSupported && response != null && response.data != null
                && (widget.linkerRankDialog == null || widget.linkerRankDialog.getDialog() == null || !widget.linkerRankDialog.getDialog().isShowing())) {
            // getContext must be a FragmentActivity: it is cast to Activity here and to
            // FragmentActivity to reach the fragment manager below.
            widget.linkerRankDialog = ServiceManager.getService(IRankService.class)
                    .getLinkerRankDialog((Activity) widget.getContext(), widget.dataCenter,
                    (RankListData) response.data, widget.room.getOwner());
            widget.linkerRankDialog.show(((FragmentActivity) widget.getContext()).getSupportFragmentManager(), "LinerRankDialog");
        }
    }
}
