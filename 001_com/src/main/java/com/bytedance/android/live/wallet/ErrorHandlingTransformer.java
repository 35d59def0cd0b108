/*
 * Wraps an Observable so that selected API errors go through a wallet intercept flow, and the
 * source is subscribed again when that flow succeeds. apply hands control to RetryHandler, which
 * passes each error to ErrorMapper. Those classes and InterceptCallback read the activity, scene
 * and callback kept here while the flow runs.
 */
package com.bytedance.android.live.wallet;

import android.app.Activity;

import com.bytedance.android.livesdk.utils.RxTimers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ErrorHandlingTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public final ObservableSource<T> apply(Observable<T> upstream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{upstream}, this, changeQuickRedirect, false, 15882);
        if (result.isSupported) {
            return (ObservableSource<T>) result.result;
        }
        // retryWhen subscribes to upstream again each time the RetryHandler stream emits an item.
        // It fails with whatever error that stream emits.
        return upstream.as(RxTimers.<T>converter()).retryWhen(new RetryHandler(this));
    }

    public ErrorHandlingTransformer(Activity activity, String scene, FailureCallback callback) {
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface FailureCallback {
        void onSuccess();

        void onError(Throwable error);
    }

    public Activity activity;
    public String scene;
    public FailureCallback callback;
}
