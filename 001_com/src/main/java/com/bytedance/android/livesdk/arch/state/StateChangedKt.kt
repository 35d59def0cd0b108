/*
 * Gives a ConstantMember's StateHolder state stream directly when the member is initialized,
 * otherwise once its observable emits; a null holder yields an empty stream.
 */
package com.bytedance.android.livesdk.arch.state

import com.bytedance.live.datacontext.ConstantMember
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
fun <S, T : StateHolder<S>> ConstantMember<T, *>.stateChanged(): Observable<S> {
    return when {
        isInitialized -> value?.stateObservable ?: Observable.empty()
        else -> observable.flatMapObservable(StateChangedMapper.instance as Function<ConstantMember<T, *>, ObservableSource<S>>)
    }
}
