/*
 * Serves as the retryWhen handler for ErrorHandlingTransformer. Each upstream error is flat-mapped
 * through a new ErrorMapper that keeps a reference back to this handler. Through that reference,
 * ErrorMapper and InterceptCallback reach the transformer's activity, scene and callback.
 */
package com.bytedance.android.live.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> errors) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errors}, this, changeQuickRedirect, false, 15881);
        if (result.isSupported) {
            return (ObservableSource<?>) result.result;
        }
        return errors.flatMap(new ErrorMapper(this));
    }

    RetryHandler(ErrorHandlingTransformer transformer) {
        this.transformer = transformer;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    final ErrorHandlingTransformer transformer;
}
