package com.bytedance.android.live.core.rxutils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/** Timer streams that tick on the main thread. */
public final class RxTimer {
    private RxTimer() {
    }

    /** Ticks 0, 1, 2... after {@code initialDelay}, then every {@code period}. */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit).observeOn(AndroidSchedulers.mainThread());
    }
}
