package com.bytedance.android.livesdk.arch.mvvm

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Two independent composites; clearing one leaves the other untouched.
 */
class ViewModelDisposables : LifetimeDisposables {
    private val lifetimeDisposables = CompositeDisposable()
    private val stateDisposables = CompositeDisposable()

    /**
     * clear() disposes the current members, and the composite still accepts later adds.
     */
    fun clearLifetime() = lifetimeDisposables.clear()

    override fun addLifetimeDisposable(disposable: Disposable) {
        lifetimeDisposables.add(disposable)
    }

    /** A subscription of a bound view: it lives as long as the lifetime group (cleared on unbind). */
    fun addViewDisposable(disposable: Disposable) = addLifetimeDisposable(disposable)

    fun clearState() = stateDisposables.clear()

    override fun addStateDisposable(disposable: Disposable) {
        stateDisposables.add(disposable)
    }
}
