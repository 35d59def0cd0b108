/*
 * A ViewModel whose clearing completes a Completable just once; members subscribe to it to release
 * themselves, and isCompleted reports whether that has happened.
 */
package com.bytedance.live.datacontext

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

open class DataContext : ViewModel() {

    private val subject = CompletableSubject.create()

    val completable: Completable get() = subject

    public final override fun onCleared() {
        if (!subject.hasComplete()) {
            subject.onComplete()
        }
    }

    fun isCompleted(): Boolean = subject.hasComplete()

}
