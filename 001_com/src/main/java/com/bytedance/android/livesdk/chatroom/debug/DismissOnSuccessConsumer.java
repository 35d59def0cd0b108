/*
 * Acts as the success callback for the send request. When an ApiResponse2 arrives on the main
 * thread, it dismisses the email dialog. The response is cast but never inspected, so any
 * delivered response closes the prompt regardless of its contents.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.content.DialogInterface;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DismissOnSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final DialogInterface dialog;

    DismissOnSuccessConsumer(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18442).isSupported) {
            DialogInterface dialogInterface = this.dialog;
            // The cast throws ClassCastException if anything other than an ApiResponse2 is passed
            // in.
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, apiResponse2}, null, DebugTestInfoWidget.patchRedirect, true, 18459).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
