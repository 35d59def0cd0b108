/*
 * Ties each subscription to a shared CompositeDisposable: it is added on subscribe and deleted
 * when the stream terminates or is disposed, so disposing the composite cancels those still
 * running.
 */
package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Binds each subscription made through it to [disposables]: disposing them ends the subscription.
 */
class AutoUnbindTransformer<T>(private val disposables: CompositeDisposable) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // defer gives each subscriber its own holder, so subscriptions never overwrite each
        // other's disposable.
        return Observable.defer {
            var subscription: Disposable? = null
            upstream.doFinally { subscription?.let { disposables.delete(it) } }
                .doOnSubscribe { disposable: Disposable ->
                    subscription = disposable
                    disposables.add(disposable)
                }
        }
    }
}
