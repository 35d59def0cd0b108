package com.bytedance.android.live.core.rxutils.autodispose;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** An Observable whose subscriptions end by themselves when their scope (a lifecycle, a view) ends. */
public interface AutoDisposeObservable<T> {
    Disposable subscribe();

    Disposable subscribe(Consumer<? super T> onNext);

    Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError);

    Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete);

    void subscribe(Observer<? super T> observer);
}
