/*
 * Answers one upstream error for ObservableRetryFunction. It bumps that function's shared
 * retryCount and returns either a timer, whose tick makes retryWhen resubscribe, or
 * Observable.error, which ends the chain. The second proxy call targets the retry function, so a
 * redirect on ObservableRetryFunction can take over this decision.
 */
package com.bytedance.android.live.core.rxutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Function used by flatMap to turn each error into a delayed retry or the error itself.
 */
public final class RetryDelayFunction implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private final ObservableRetryFunction retryFunction;

    RetryDelayFunction(ObservableRetryFunction retryFunction) {
        this.retryFunction = retryFunction;
    }

    @Override
    public final Object apply(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7237);
        if (result.isSupported) {
            return result.result;
        }
        ObservableRetryFunction retryFunction = this.retryFunction;
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect retryRedirect = ObservableRetryFunction.quickRedirect;
        PatchProxyResult retryResult = PatchProxy.proxy(new Object[]{throwable}, retryFunction, retryRedirect, false, 7240);
        if (retryResult.isSupported) {
            return (ObservableSource) retryResult.result;
        }
        // Counting happens before the check, so with maxRetries 2 the first and second errors get
        // a timer and the third is passed on, even if the condition would allow another retry.
        int count = retryFunction.retryCount + 1;
        retryFunction.retryCount = count;
        // A false result from the condition ends retrying with the error.
        if (count <= retryFunction.maxRetries
                && (retryFunction.retryCondition == null
                || retryFunction.retryCondition.shouldRetry(throwable, retryFunction.retryCount))) {
            // The timer emits once after retryDelayMillis; only the emission matters, not its
            // value.
            return Observable.timer(retryFunction.retryDelayMillis, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
