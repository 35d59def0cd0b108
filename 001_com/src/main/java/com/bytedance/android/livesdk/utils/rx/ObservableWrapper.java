package com.bytedance.android.livesdk.utils.rx;

import io.reactivex.Observable;

/** An observable whose request runs once however many subscribe to it (start()). */
public final class ObservableWrapper<T> {
    private final Observable<T> source;

    ObservableWrapper(Observable<T> source) {
        this.source = source;
    }

    /** The source, run once and its items kept for every subscriber. */
    public Observable<T> start() {
        return source.cache();
    }
}
