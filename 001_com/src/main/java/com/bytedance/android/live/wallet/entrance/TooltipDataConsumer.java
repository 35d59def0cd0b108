/*
 * RxJava consumer that copies the FirstChargeInfo from each API response into the holder's
 * firstCharge field.
 */
package com.bytedance.android.live.wallet.entrance;

import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/**
 * Consume first charge data
 *
 */
final class TooltipDataConsumer implements Consumer<ApiResponse2<FirstChargeInfo>> {
    final TooltipHolder holder;

    TooltipDataConsumer(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void accept(ApiResponse2<FirstChargeInfo> response) throws Exception {
        // Overwrites any earlier value, with null too when the response carries no data.
        this.holder.firstCharge = response.data;
    }
}
