/*
 * Applies a status response to a LuckyBoxDialog: MessageInfo.canRush true shows the box as ready,
 * and false shows it locked. It differs from RushStatusRefreshConsumer only in that it does not
 * hide the loading state first.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushStatusConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushStatusConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36067).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36079).isSupported) {
                // Expects data to be a MessageInfo. Exactly one of the two box states is shown for
                // each response.
                if (((MessageInfo) apiResponse2.data).canRush) {
                    luckyBoxDialog.showBoxReady();
                } else {
                    luckyBoxDialog.showBoxLocked();
                }
            }
        }
    }
}
