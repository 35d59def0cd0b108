/*
 * Maps each tick index from the one-second interval timer to the seconds left, computed as 10
 * minus the index. The shared INSTANCE is applied in the treasure countdown chain.
 */
package com.bytedance.android.livesdk.cnyc;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

/**
 * 把计时器的计数转换为剩余秒数（ 10 到 0 ）
 */
public final class TreasureCountdownMapper implements Function<Long, Long> {
    public static ChangeQuickRedirect patchRedirect;
    static final Function INSTANCE = new TreasureCountdownMapper();

    private TreasureCountdownMapper() {
    }

    @Override
    public final Long apply(Long data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26679);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        PatchProxyResult dialogProxy = PatchProxy.proxy(new Object[]{data}, null, CNYCTreasureDialog.changeQuickRedirect, true, 26698);
        // With 11 ticks indexed 0 to 10, index 0 gives 10 and index 10 gives 0. A patched result
        // from the dialog's static hook takes precedence over the subtraction.
        return dialogProxy.isSupported ? (Long) dialogProxy.result : 10L - data;
    }
}
