/*
 * Abstract view model base holding a private Unit-seeded BehaviorSubject.
 */
package com.bytedance.android.livesdk.arch.mvvm

import io.reactivex.subjects.BehaviorSubject

abstract class BasicViewModel<D> : AbsViewModel<D>() {

    private val unitSubject = BehaviorSubject.createDefault(Unit)
}
