/*
 * Success callback for the rush-list request. It switches a LuckyBoxDialog from its loading or
 * error state to the list view and fills the list from the response's RoomList.rushList. It
 * mirrors RushErrorViewConsumer, which toggles the same three views the opposite way.
 */
package com.bytedance.android.livesdk.official.red;

import android.view.View;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.RoomList;
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushListConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushListConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36063).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36088).isSupported) {
                luckyBoxDialog.loadingView.setVisibility(View.INVISIBLE);
                luckyBoxDialog.errorView.setVisibility(View.INVISIBLE);
                luckyBoxDialog.listView.setVisibility(View.VISIBLE);
                // A fresh layout manager is built and set on every successful response, before any
                // adapter is attached.
                SSLinearLayoutManager sSLinearLayoutManager = new SSLinearLayoutManager(luckyBoxDialog.getContext(), 1, false);
                luckyBoxDialog.listView.setLayoutManager(sSLinearLayoutManager);
                // A null rushList leaves the list visible with no new adapter, so any adapter set
                // earlier stays. The data itself is cast to RoomList and read without a null
                // check.
                if (((RoomList) apiResponse2.data).rushList != null) {
                    luckyBoxDialog.listView.setAdapter(new OfficialLuckyBoxRushListAdapter(luckyBoxDialog.getContext(), ((RoomList) apiResponse2.data).rushList));
                }
            }
        }
    }
}
