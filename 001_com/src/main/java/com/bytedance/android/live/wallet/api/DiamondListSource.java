package com.bytedance.android.live.wallet.api;

import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;

import io.reactivex.Observable;

/**
 * Where a wallet page takes the diamond packages on sale from.
 */
public interface DiamondListSource {
    Observable<DiamondPanelResponse> fetchDiamondList();
}
