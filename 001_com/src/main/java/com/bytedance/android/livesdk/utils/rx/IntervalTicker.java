package com.bytedance.android.livesdk.utils.rx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Tick streams for countdowns, polling and animation frames: each emits 0, 1, 2, ... (or a
 * given range) on the computation scheduler unless another scheduler is named.
 */
public final class IntervalTicker<T> {

    private final Observable<T> upstream;

    /** A stream handed on through {@code as(RxTimers.asTicker())}. */
    public IntervalTicker(Observable<T> upstream) {
        this.upstream = upstream;
    }

    public Observable<T> toObservable() {
        return upstream;
    }

    /** Emits count numbers from start, the first after initialDelay and then one each period. */
    public static Observable<Long> tick(long start, long count, long initialDelay, long period, TimeUnit unit,
            Scheduler scheduler) {
        return Observable.intervalRange(start, count, initialDelay, period, unit, scheduler);
    }

    public static Observable<Long> intervalRange(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return tick(start, count, initialDelay, period, unit, Schedulers.computation());
    }

    /** Emits 0, 1, 2, ... without end, the first after initialDelay and then one each period. */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit, Schedulers.computation());
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        return interval(period, period, unit);
    }

    public static Observable<Long> ticks(long initialDelay, long period, TimeUnit unit) {
        return interval(initialDelay, period, unit);
    }
}
