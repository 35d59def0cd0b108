/*
 * Returns the second argument of an RxJava BiFunction as a list and ignores the first, a String
 * key; callers use the single shared instance.
 */
package com.bytedance.android.live.core.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class KeyedSecondListFunction implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final BiFunction instance = new KeyedSecondListFunction();

    private KeyedSecondListFunction() {

    }

    @Override
    public final Object apply(Object key, Object listObj) {
        // When an installed Robust patch reports this method supported, its result replaces the
        // code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, listObj}, this, changeQuickRedirect, false, 6641);
        if (result.isSupported) {
            return result.result;
        }
        String keyStr = (String) key;
        return (List<Object>) listObj;
    }

}
