package com.bytedance.android.livesdk.user;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer that accepts any Rx source and ignores what it hears: callers subscribe it when only the
 * request's side effects matter, and subclasses override the calls they need (most add the
 * disposable to their own set after calling super.onSubscribe).
 */
public class BaseObserver<T> implements Observer<T>, SingleObserver<T>, MaybeObserver<T>, CompletableObserver {
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
