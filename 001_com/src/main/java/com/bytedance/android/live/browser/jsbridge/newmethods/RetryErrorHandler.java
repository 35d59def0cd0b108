package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Decides what happens to a single upload error on the retry stream.
 */
public final class RetryErrorHandler implements Function<Throwable, Publisher<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageUploadTask task;
    private final File file;

    RetryErrorHandler(ImageUploadTask imageUploadTask, File file) {
        this.task = imageUploadTask;
        this.file = file;
    }

    @Override
    public final Publisher<?> apply(Throwable throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 6028);
        if (proxyResult.isSupported) {
            return (Publisher<?>) proxyResult.result;
        }
        // This is checked against the task's patch redirect, so a patched task can supply its own
        // decision.
        PatchProxyResult taskProxyResult = PatchProxy.proxy(new Object[]{file, throwable}, task,
                ImageUploadTask.changeQuickRedirect, false, 6037);
        if (taskProxyResult.isSupported) {
            return (Publisher<?>) taskProxyResult.result;
        }
        if (file.length() <= 0 && task.retryCount <= 10) {
            Flowable.timer(500, TimeUnit.MILLISECONDS);
        }
        // Every error is passed on as Flowable.error, which ends the retry stream with that same
        // throwable.
        return Flowable.error(throwable);
    }
}
