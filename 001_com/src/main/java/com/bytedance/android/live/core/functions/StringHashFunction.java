/*
 * Maps a String to its Java hash code as an RxJava Function, through one shared instance.
 */
package com.bytedance.android.live.core.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class StringHashFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final Function instance = new StringHashFunction();

    private StringHashFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6639);
        if (result.isSupported) {
            return result.result;
        }
        String key = (String) obj;
        // The result is the boxed int of String.hashCode, e.g. "a" gives 97; a null argument
        // throws NullPointerException.
        return key.hashCode();
    }

}
