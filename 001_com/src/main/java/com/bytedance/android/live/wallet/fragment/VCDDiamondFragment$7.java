/*
 * Error consumer for the wallet info request that ignores every Throwable, so a failed load leaves
 * the cell container unchanged.
 */
package com.bytedance.android.live.wallet.fragment;

import io.reactivex.functions.Consumer;

final class VCDDiamondFragment$7 implements Consumer<Throwable> {
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$7(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
    }
}
