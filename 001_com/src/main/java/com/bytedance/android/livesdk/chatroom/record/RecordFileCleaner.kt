package com.bytedance.android.livesdk.chatroom.record

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Drops the recorded files whose paths leave the record manager's pending list (the last one, or
 * all of them on a reset): each file is deleted on the io scheduler, off the caller's thread.
 */
class RecordFileCleaner {
    fun execute(paths: Array<String>) {
        if (paths.isEmpty()) return
        Completable.fromAction { paths.forEach { File(it).delete() } }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }
}
