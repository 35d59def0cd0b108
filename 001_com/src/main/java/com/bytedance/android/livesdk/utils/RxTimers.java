package com.bytedance.android.livesdk.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/** The timer helpers under the name that many callers use; the ticks come from rx.IntervalTicker. */
public final class RxTimers {

    private RxTimers() {
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        return com.bytedance.android.livesdk.utils.rx.IntervalTicker.interval(period, unit);
    }

    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return com.bytedance.android.livesdk.utils.rx.IntervalTicker.interval(initialDelay, period, unit);
    }

    public static Observable<Long> interval(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return com.bytedance.android.livesdk.utils.rx.IntervalTicker.intervalRange(start, count, initialDelay, period, unit);
    }

    /** Hands a stream on unchanged, for callers that go through {@code as(...)}. */
    public static <T> ObservableConverter<T, Observable<T>> converter() {
        return upstream -> upstream;
    }

    /** Wraps a stream in an {@link com.bytedance.android.livesdk.utils.rx.IntervalTicker}, whose toObservable() hands it back. */
    public static <T> ObservableConverter<T, com.bytedance.android.livesdk.utils.rx.IntervalTicker<T>> asTicker() {
        return com.bytedance.android.livesdk.utils.rx.IntervalTicker::new;
    }

    /** The ticker reached under this class's name. */
    public static final class IntervalTicker {

        private IntervalTicker() {
        }

        public static Observable<Long> tick(long start, long count, long initialDelay, long period, TimeUnit unit,
                Scheduler scheduler) {
            return com.bytedance.android.livesdk.utils.rx.IntervalTicker.tick(start, count, initialDelay, period, unit,
                    scheduler);
        }

        public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
            return com.bytedance.android.livesdk.utils.rx.IntervalTicker.interval(initialDelay, period, unit);
        }
    }
}
