/*
 * RxJava Function that maps a FeedActionCallback to its hashCode, boxed as an Integer, unless a
 * Robust patch supplies the result. Because the shared instance holds no state, it can serve any
 * number of streams.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class HashCodeFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HashCodeFunction() {
    }

    static final Function INSTANCE = new HashCodeFunction();

    @Override
    public final Object apply(Object callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27798);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // An input that is not a FeedActionCallback throws ClassCastException, and a null input
        // throws NullPointerException.
        return ((FeedActionCallback) callback).hashCode();
    }
}
