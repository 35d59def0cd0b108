/*
 * Contract for two disposable groups, lifetime and state, with extension shortcuts that route a
 * Disposable into either group.
 */
package com.bytedance.android.livesdk.arch.mvvm

import io.reactivex.disposables.Disposable

interface LifetimeDisposables {
    fun addLifetimeDisposable(disposable: Disposable)

    fun addStateDisposable(disposable: Disposable)

    fun Disposable.bindLifetime() = addLifetimeDisposable(this)

    fun Disposable.bindState() = addStateDisposable(this)
}
