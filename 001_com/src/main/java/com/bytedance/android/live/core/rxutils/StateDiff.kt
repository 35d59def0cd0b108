package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable

/** Pairs each state of a stream with the one before it (null before the first). */
object StateDiff {
    @JvmStatic
    fun <T> diff(states: Observable<T>): Observable<Pair<T?, T>> {
        return states.scan(Pair<T?, T?>(null, null)) { last, cur -> Pair(last.second, cur) }
            .skip(1)
            .map { Pair(it.first, it.second!!) }
    }
}
