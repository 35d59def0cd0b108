package com.bytedance.android.livesdk.arch.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

/**
 * A view model whose [data] its views render: [subscribe] hands the consumer the current data at
 * once and again on each change, until the returned disposable is disposed.
 */
abstract class AbsViewModel<D> : ViewModel() {
    abstract val data: D

    abstract fun subscribe(consumer: ValueConsumer<D>): Disposable

    public override fun onCleared() {
    }
}
