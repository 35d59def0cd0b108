package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits the milliseconds left: millis at once, then one step less every step milliseconds, ending
 * with 0 (5600, 4600, ..., 600, 0).
 */
fun countdown(millis: Long, step: Long): Observable<Long> =
    Observable.interval(0, step, TimeUnit.MILLISECONDS)
        .map { maxOf(millis - it * step, 0L) }
        .takeUntil { it == 0L }
