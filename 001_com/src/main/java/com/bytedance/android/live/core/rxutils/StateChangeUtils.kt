package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable

/** Streams of state changes. */
object StateChangeUtils {
    /** Each change of [states] with the state before it (null before the first); a repeat of the same state is no change. */
    @JvmStatic
    fun <T> distinctStates(states: Observable<T>): Observable<Pair<T?, T>> = StateDiff.diff(states.distinctUntilChanged())
}
