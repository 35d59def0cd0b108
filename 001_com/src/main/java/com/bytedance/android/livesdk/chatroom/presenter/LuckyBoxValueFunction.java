/*
 * An Rx Function that turns each emitted Long count into a base value minus that count. The base
 * value is fixed when the function is built.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class LuckyBoxValueFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final int baseValue;

    LuckyBoxValueFunction(int i) {
        this.baseValue = i;
    }

    // Maps an emitted count to the base value minus that count.
    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20366);
        if (result.isSupported) {
            return result.result;
        }
        int base = this.baseValue;
        Long count = (Long) obj;
        // A static patch keyed on LuckyBoxPresenter's redirect can supply the result instead.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{Integer.valueOf(base), count}, null, LuckyBoxPresenter.patchRedirect, true, 20398);
        if (staticResult.isSupported) {
            return (Integer) staticResult.result;
        }
        // The subtraction is done in long and then narrowed to int. For example, base 10 and count
        // 3 give 7, and count 12 gives -2, since nothing clamps the result at zero.
        return Integer.valueOf((int) (base - count));
    }
}
