package com.bytedance.android.live.wallet.api;

import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;

import io.reactivex.Observable;

/**
 * Where a charge page takes its deals (the diamond packages on sale) from: a wallet page's
 * {@link DiamondListSource} under the name the charge pages give it.
 */
public interface DealProvider extends DiamondListSource {
    Observable<DiamondPanelResponse> fetchDeals();

    @Override
    default Observable<DiamondPanelResponse> fetchDiamondList() {
        return fetchDeals();
    }
}
