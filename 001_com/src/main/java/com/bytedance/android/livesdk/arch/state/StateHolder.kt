/*
 * Exposes a current state value and an observable stream of states.
 */
package com.bytedance.android.livesdk.arch.state

import io.reactivex.Observable

interface StateHolder<S> {
    val state: S
    val stateObservable: Observable<S>
}
