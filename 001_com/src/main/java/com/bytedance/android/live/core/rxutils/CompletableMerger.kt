package com.bytedance.android.live.core.rxutils

import io.reactivex.Completable
import io.reactivex.CompletableSource

/** Completes once every one of the given completables has completed (at once for none). */
object CompletableMerger {
    @JvmStatic
    fun merge(sources: Iterable<CompletableSource>): Completable = Completable.merge(sources)
}
