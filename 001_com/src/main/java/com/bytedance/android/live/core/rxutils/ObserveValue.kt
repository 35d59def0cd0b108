package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Hands each value of the stream to [onValue]; errors end the subscription quietly. */
fun <T> Observable<T>.observeValue(onValue: (T) -> Unit): Disposable =
    subscribe({ onValue(it) }, {})
