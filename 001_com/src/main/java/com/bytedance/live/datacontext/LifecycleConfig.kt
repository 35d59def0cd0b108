/*
 * Member settings: the completion to watch, the cleanup run on it, and the delivery scheduler,
 * which defaults to the main thread.
 */
package com.bytedance.live.datacontext

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

open class LifecycleConfig<M>(
    val onCleared: Completable,
    var onDestroy: M.() -> Unit,
    var scheduler: Scheduler? = AndroidSchedulers.mainThread(),
)
