/*
 * Turns a stream of upload errors into the stream that drives retries; its signature matches the
 * handler that RxJava's retryWhen takes. Each error is flat-mapped through a RetryErrorHandler
 * built from the same ImageUploadTask and file.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

import org.reactivestreams.Publisher;

public final class UploadRetryMapper implements Function<Flowable<Throwable>, Publisher<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageUploadTask task;
    private final File file;

    public UploadRetryMapper(ImageUploadTask imageUploadTask, File file) {
        this.task = imageUploadTask;
        this.file = file;
    }

    @Override
    public final Publisher<?> apply(Flowable<Throwable> throwableFlowable) {
        // If PatchProxy reports the call as handled on this mapper, its result is returned
        // directly.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{throwableFlowable}, this, changeQuickRedirect, false, 6027);
        if (proxyResult.isSupported) {
            return (Publisher<?>) proxyResult.result;
        }
        // A second check runs against the task's own redirect with the file and the error stream,
        // so a result from there also replaces the flatMap below.
        PatchProxyResult taskProxyResult = PatchProxy.proxy(new Object[]{file, throwableFlowable}, task,
                ImageUploadTask.changeQuickRedirect, false, 6035);
        if (taskProxyResult.isSupported) {
            return (Publisher<?>) taskProxyResult.result;
        }
        return throwableFlowable.flatMap(new RetryErrorHandler(task, file));
    }
}
