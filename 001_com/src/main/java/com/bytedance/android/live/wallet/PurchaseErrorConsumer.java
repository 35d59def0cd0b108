/*
 * Handles a failed purchase request. It keeps the WalletService$1 that started it, the purchase
 * callback and the request, and on a Throwable shows a fixed error toast and hides that owner's
 * loading view. A patch hook on this object runs first, then one on the owner, and either can take
 * the handling over.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.wallet.ui.view.LoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PurchaseErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Serves both as the patch target and as the LoadingView whose loading state is cleared.
     */
    private final WalletService$1 owner;
    private final IWalletService.PurchaseCallback callback;
    private final PurchaseRequest request;

    PurchaseErrorConsumer(WalletService$1 owner, IWalletService.PurchaseCallback callback, PurchaseRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 15936).isSupported) {
            return;
        }
        LoadingView owner = this.owner;
        IWalletService.PurchaseCallback callback = this.callback;
        PurchaseRequest request = this.request;
        Throwable th = (Throwable) o;
        ChangeQuickRedirect ownerRedirect = WalletService$1.patchRedirect;
        // The callback, request and error go to the owner's patch hook, and the default toast and
        // hide run only if that hook declines. The callback is not called on this path.
        if (!PatchProxy.proxy(new Object[]{callback, request, th}, owner, ownerRedirect, false, 15938).isSupported) {
            ToastUtils.showToast(2131572007);
            owner.hideLoading();
        }
    }
}
