/*
 * Converter for Single.as that wraps the upstream Single in a SingleWrapper, so a call chain can
 * continue with the wrapper.
 */
package com.bytedance.android.livesdk.utils.rx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleConverter;

public final class SingleToWrapperConverter<T> implements SingleConverter<T, SingleWrapper<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SingleWrapper<T> apply(Single<T> upstream) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upstream}, this, quickRedirect, false, 39029);
        if (proxyResult.isSupported) {
            return (SingleWrapper<T>) proxyResult.result;
        }
        // Two redirects get a chance in order, this converter's and then SingleWrapper's, before a
        // new wrapper is built around the same upstream.
        PatchProxyResult wrapResult = PatchProxy.proxy(new Object[]{upstream}, null, SingleWrapper.changeQuickRedirect, true, 39028);
        if (wrapResult.isSupported) {
            return (SingleWrapper<T>) wrapResult.result;
        }
        return new SingleWrapper<>(upstream);
    }
}
