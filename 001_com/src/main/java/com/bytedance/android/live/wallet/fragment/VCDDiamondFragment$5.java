/*
 * Supplies the diamond list to the fragment as a DiamondListSource. Each fetchDiamondList call
 * builds a fresh request through the WalletApi service, unless PatchProxy returns a supported
 * result, which is cast and returned instead.
 */
package com.bytedance.android.live.wallet.fragment;

import com.bytedance.android.live.core.rxutils.RxTransformers;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.api.DiamondListSource;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public final class VCDDiamondFragment$5 implements DiamondListSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$5(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final Observable<DiamondPanelResponse> fetchDiamondList() {
        // An empty argument array is passed because fetchDiamondList takes no parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16400);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The service is looked up on every call, and compose applies the RxTransformers subject
        // transformer before the Observable reaches the caller.
        return ApiServiceProvider.getInstance().getService(WalletApi.class).getWebcastDiamondList(2).compose(RxTransformers.createSubject());
    }
}
