/*
 * Shaped as a retryWhen handler: apply maps the stream of upstream errors through a
 * RetryDelayFunction, which answers each error with either a delayed tick to resubscribe or the
 * error itself to stop. The counter, limit, delay and RetryCondition live here, and
 * RetryDelayFunction reads and updates them. RetryCondition decides for each error whether a retry
 * is worth making.
 */
package com.bytedance.android.live.core.rxutils;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * RxJava2 retry function that delays each retry and gives up after a maximum count.
 */
public final class ObservableRetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static ChangeQuickRedirect quickRedirect;

    final RetryCondition retryCondition;
    final int maxRetries;
    final long retryDelayMillis;
    /**
     * Counts the errors seen so far and only grows, so one instance shares its count across every
     * error stream it is applied to.
     */
    int retryCount;

    public static class RetryCondition {
        public static ChangeQuickRedirect quickRedirect;

        public RetryCondition() {
        }

        /**
         * Logs each error, then retries only HTTP status errors from 500 to 599. A 503 returns
         * true, while a 404 or any error that is not an HttpResponseException returns false;
         * retryCount is only logged.
         */
        public boolean shouldRetry(Throwable exception, int retryCount) {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            boolean z = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{exception, retryCount}, this, changeQuickRedirect, false, 7238);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("exception=");
            sb.append(exception.getMessage());
            sb.append(" retryCount=");
            sb.append(retryCount);
            LiveLogger.warn("ObservableRetryFunction", sb.toString());
            if (exception instanceof HttpResponseException) {
                HttpResponseException statusException = (HttpResponseException) exception;
                if (statusException.getStatusCode() >= 500 && statusException.getStatusCode() <= 599) {
                    z = true;
                }
            }
            return z;
        }
    }

    public ObservableRetryFunction(int maxRetries, long retryDelayMillis) {
        this(maxRetries, retryDelayMillis, new RetryCondition());
    }

    /**
     * Non-positive inputs fall back to defaults: maxRetries 0 becomes 1, and a delay of 0 or -5
     * becomes 500 ms. A null retryCondition means every error is retried until the limit is
     * reached.
     */
    public ObservableRetryFunction(int maxRetries, long retryDelayMillis, RetryCondition retryCondition) {
        if (maxRetries <= 0) {
            maxRetries = 1;
        }
        this.maxRetries = maxRetries;
        if (retryDelayMillis <= 0) {
            retryDelayMillis = 500;
        }
        this.retryDelayMillis = retryDelayMillis;
        this.retryCondition = retryCondition;
    }

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, quickRedirect, false, 7239);
        if (result.isSupported) {
            return (ObservableSource) result.result;
        }
        return observable.flatMap(new RetryDelayFunction(this));
    }
}
