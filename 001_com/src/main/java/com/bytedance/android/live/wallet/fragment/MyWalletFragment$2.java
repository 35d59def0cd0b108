/*
 * DiamondListSource that fetches the diamond list from WalletApi, obtained through
 * ApiServiceProvider, and passes the stream through RxUtils.createSubject().
 */
package com.bytedance.android.live.wallet.fragment;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.api.DiamondListSource;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public final class MyWalletFragment$2 implements DiamondListSource {
    public static ChangeQuickRedirect patchRedirect;
    final MyWalletFragment fragment;

    MyWalletFragment$2(MyWalletFragment myWalletFragment) {
        this.fragment = myWalletFragment;
    }

    @Override
    public final Observable<DiamondPanelResponse> fetchDiamondList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16363);
        if (result.isSupported) {
            // A patch may supply the Observable directly, in which case the service call below is
            // not made.
            return (Observable) result.result;
        }
        // Passes the fixed argument 2 to getWebcastDiamondList and returns the composed stream for
        // the caller to subscribe to.
        return ApiServiceProvider.getInstance().getService(WalletApi.class).getWebcastDiamondList(2).compose(RxUtils.createSubject());
    }
}
