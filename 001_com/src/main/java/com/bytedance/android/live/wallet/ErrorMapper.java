/*
 * Decides, for each error reaching the retry stream, whether the error ends the sequence or waits
 * on the wallet service's minorIntercept result. Codes 42201 and 42202 start the intercept with
 * the transformer's activity and scene. They return a PublishSubject that InterceptCallback later
 * fires or fails. Every other error is emitted again, and an alert string is attached first when
 * the code is 42200.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public final class ErrorMapper implements Function<Throwable, ObservableSource<?>> {

    @Override
    public final ObservableSource<?> apply(Throwable error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15880);
        if (result.isSupported) {
            return (ObservableSource<?>) result.result;
        }
        if (error instanceof ApiException2) {
            int code = ((ApiException2) error).getErrorCode();
            if (code == 42201 || code == 42202) {
                // Nothing is emitted until the intercept reports back, so the retry stays pending
                // in the meantime. One onNext from InterceptCallback causes a resubscription.
                PublishSubject waiter = PublishSubject.create();
                ServiceManager.getService(IWalletService.class).minorIntercept(this.retryHandler.transformer.activity, code, this.retryHandler.transformer.scene, null, new InterceptCallback(this, waiter, error));
                // This runs right after the intercept starts, before its outcome is known. Callers
                // can therefore see onError and later onSuccess for the same error.
                if (this.retryHandler.transformer.callback != null) {
                    this.retryHandler.transformer.callback.onError(error);
                }

                return waiter;
            }

            if (code != 42200) {
                return Observable.error(error);
            }

            ((ApiException2) error).setAlert(ResourceUtils.getAppString(2131571890));
        }

        return Observable.error(error);
    }

    ErrorMapper(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    final RetryHandler retryHandler;
}
