/*
 * Success callback for a refreshed status request on a LuckyBoxDialog. It first hides the loading
 * state, then shows the box as ready or locked according to MessageInfo.canRush.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushStatusRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushStatusRefreshConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36065).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36097).isSupported) {
                // Loading is hidden before the state switch, so the ready or locked view is not
                // left under a loading indicator; RushStatusConsumer skips this step.
                luckyBoxDialog.hideLoading();
                if (((MessageInfo) apiResponse2.data).canRush) {
                    luckyBoxDialog.showBoxReady();
                } else {
                    luckyBoxDialog.showBoxLocked();
                }
            }
        }
    }
}
