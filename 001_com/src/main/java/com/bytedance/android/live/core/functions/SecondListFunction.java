/*
 * An RxJava BiFunction that drops its first argument and returns the second cast to a list, used
 * through the one shared instance.
 */
package com.bytedance.android.live.core.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class SecondListFunction implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final BiFunction instance = new SecondListFunction();

    private SecondListFunction() {
    }

    @Override
    public final Object apply(Object bean, Object list) {
        // A supported Robust patch returns its own result before the cast runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean, list}, this, changeQuickRedirect, false, 6623);
        if (result.isSupported) {
            return result.result;
        }
        return (List<Object>) list;
    }

}
