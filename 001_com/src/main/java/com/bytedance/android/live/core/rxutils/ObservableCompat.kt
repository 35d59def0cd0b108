package com.bytedance.android.live.core.rxutils

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Observable factories under the names the live SDK's callers use. */
object ObservableCompat {
    /** 0, 1, 2, ... : the first after [initialDelay], then one each [period]. */
    @JvmStatic
    fun interval(initialDelay: Long, period: Long, unit: TimeUnit): Observable<Long> =
        Observable.interval(initialDelay, period, unit)
}
