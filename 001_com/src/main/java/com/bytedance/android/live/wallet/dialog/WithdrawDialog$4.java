/*
 * Handles the withdraw request's success callback: a status of 0 reports the dialog's selectedItem
 * to its optional callback and then dismisses the dialog, while any other status goes to
 * onRequestFailed. Both branches act on the WithdrawDialog passed in at construction, and
 * hot-patch checks can replace either this whole method or just the success branch.
 */
package com.bytedance.android.live.wallet.dialog;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.wallet.model.OrderStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Callback of the withdraw request.
 * 0: success, the selected item is reported and the dialog is dismissed
 * other status: handled as a failure
 */
public final class WithdrawDialog$4 implements Consumer<ApiResponse2<OrderStatus>> {
    final WithdrawDialog dialog;

    WithdrawDialog$4(WithdrawDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hot-patch slot that PatchProxy.proxy reads; a loaded patch installs its redirect here.
     */
    public static ChangeQuickRedirect patchRedirect;

    public final void accept(ApiResponse2<OrderStatus> orderStatus) throws Exception {
        if (PatchProxy.proxy(new Object[]{orderStatus}, this, patchRedirect, false, 16071).isSupported) {
            return;
        }
        // Reads status through data without a null check, so a response without data throws
        // NullPointerException out of accept instead of reaching onRequestFailed.
        if (orderStatus.data.status == 0) {
            WithdrawDialog withdrawDialog = dialog;
            // The success steps are guarded by the dialog's own patch slot, so a patch on
            // WithdrawDialog can replace reporting and dismissal together.
            if (!PatchProxy.proxy(new Object[0], withdrawDialog, WithdrawDialog.patchRedirect, false, 16087).isSupported) {
                // The callback is optional; with no callback the dialog is still dismissed.
                if (withdrawDialog.callback != null) {
                    withdrawDialog.callback.onResult(withdrawDialog.selectedItem);
                }
                // Dismissal comes after the result is reported, so the callback sees selectedItem
                // while the dialog is still showing.
                withdrawDialog.dismiss();
            }
        } else {
            dialog.onRequestFailed();
        }
    }
}
