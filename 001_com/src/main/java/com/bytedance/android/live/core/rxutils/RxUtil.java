package com.bytedance.android.live.core.rxutils;

import android.util.Log;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Small stream helpers: a source seen on the main thread, and a subscription that logs its failures. */
public final class RxUtil {
    private RxUtil() {
    }

    /** The source's values, delivered on the main thread. */
    public static <T> Observable<T> wrap(ObservableSource<T> source) {
        return Observable.wrap(source).observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes {@code onNext}; a failure is logged under {@code tag} instead of crashing. */
    public static <T> Disposable subscribeWithTag(Observable<T> observable, String tag, Consumer<? super T> onNext) {
        return observable.subscribe(onNext, throwable -> LiveLogger.logWithThrowable(Log.ERROR, tag, String.valueOf(throwable.getMessage()), throwable));
    }
}
