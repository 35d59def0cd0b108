/*
 * Handles a successful purchase response. It is built with the WalletService$1 that started it,
 * the purchase callback and the request. It hides the owner's loading view, then reads the
 * OrderStatus in the ApiResponse2. Status 0 reports success to the callback with the original
 * request, and any other status shows the same fixed toast that the failure path uses.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.wallet.model.OrderStatus;
import com.bytedance.android.live.wallet.ui.view.LoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PurchaseSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final WalletService$1 owner;
    private final IWalletService.PurchaseCallback callback;
    private final PurchaseRequest request;

    PurchaseSuccessConsumer(WalletService$1 owner, IWalletService.PurchaseCallback callback, PurchaseRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 15935).isSupported) {
            return;
        }
        LoadingView owner = this.owner;
        IWalletService.PurchaseCallback callback = this.callback;
        PurchaseRequest request = this.request;
        ApiResponse2 apiResponse2 = (ApiResponse2) o;
        ChangeQuickRedirect ownerRedirect = WalletService$1.patchRedirect;
        // If the owner's patch hook handles the response, neither the loading view nor the
        // callback is touched.
        if (!PatchProxy.proxy(new Object[]{callback, request, apiResponse2}, owner, ownerRedirect, false, 15939).isSupported) {
            // The loading view is hidden before the status is checked, so it is cleared whether
            // the order succeeded or not.
            owner.hideLoading();
            // Status 0 with a null callback ends quietly once the loading view is hidden. data is
            // read as a non-null OrderStatus.
            if (((OrderStatus) apiResponse2.data).status == 0) {
                if (callback != null) {
                    callback.onSuccess(request);
                    return;
                }
            } else {
                ToastUtils.showToast(2131572007);
            }
        }
    }
}
