/*
 * Forwards every signal to the wrapped observer, but hands that observer this wrapper as its
 * disposable, so a dispose from downstream cuts the upstream and then runs onDispose just once.
 */
package com.bytedance.android.live.core.rxutils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * Passes every signal on to observer; dispose cuts the upstream and then runs onDispose once.
 */
class DisposableObserverWrapper<T>(
    private val observer: Observer<T>,
    private val onDispose: () -> Unit
) : Observer<T>, Disposable {
    private val upstream = AtomicReference<Disposable>()

    override fun onSubscribe(d: Disposable) {
        // setOnce keeps only the first upstream and disposes any later one, so the observer
        // receives onSubscribe at most once.
        if (DisposableHelper.setOnce(upstream, d)) observer.onSubscribe(this)
    }

    override fun onNext(t: T) = observer.onNext(t)

    override fun onError(e: Throwable) = observer.onError(e)

    override fun onComplete() = observer.onComplete()

    override fun dispose() {
        if (DisposableHelper.dispose(upstream)) onDispose()
    }

    override fun isDisposed() = DisposableHelper.isDisposed(upstream.get())
}
