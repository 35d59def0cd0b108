/*
 * Keeps one DataContext per key and drops it automatically once that context's completable
 * finishes. Registering a key replaces and disposes any earlier entry, and every access holds the
 * instance lock.
 */
package com.bytedance.live.datacontext

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.CompletableSubject

/**
 * @hide
 */
internal class ContextRegistry {

    internal data class Entry(
            val dataContext: DataContext,
            val subscription:Disposable
    )

    private val entries = HashMap<Any?, Entry>()

    private fun removeAndDispose(key: Any?) {
        synchronized(this) {
            entries.remove(key)?.subscription?.dispose()
        }
    }

    fun getContext(key: Any?): DataContext? {
        return synchronized(this) { entries[key]?.dataContext }
    }

    fun register(key: Any?, dc: DataContext) {
        synchronized(this) {
            removeAndDispose(key)

            val subject = CompletableSubject.create()
            // Completion of the context's completable flows through the subject into unregister
            // for this exact context.
            val subscription = subject.subscribe(Action {
                unregister(key, dc)
            })
            entries[key] = Entry(dc, subscription)
            // Subscribing last matters: an already completed completable fires at once, and the
            // entry must exist by then to be removed.
            dc.completable.subscribe(subject)
        }
    }

    fun unregister(key: Any?, dataContext: DataContext?) {
        synchronized(this) {
            val entry = entries[key]
            // The identity check stops a call for a replaced context from removing the newer one.
            if (entry?.dataContext === dataContext)
                entries.remove(key)?.subscription?.dispose()
        }
    }
}
