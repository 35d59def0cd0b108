/*
 * Passes an Observable through unchanged, as a shared transformer for cases where no lifecycle
 * binding applies. PatchProxy.proxy first lets a registered redirect supply a different source,
 * which is then returned instead.
 */
package com.bytedance.android.live.core.rxutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class IdentityTransformer implements ObservableTransformer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Single shared instance; the private constructor keeps other instances from being built
     * outside this class.
     */
    static final ObservableTransformer instance = new IdentityTransformer();

    private IdentityTransformer() {
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        ObservableSource source = observable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, quickRedirect, false, 7245);
        if (result.isSupported) {
            source = (ObservableSource) result.result;
        }
        return source;
    }
}
