/*
 * Adapts MusicDownloader.cleanMusicFolder to RxJava's SingleOnSubscribe. Subscribing to a Single
 * built from it hands that subscription's emitter to the downloader, and this class sends no
 * signal of its own.
 */
package com.bytedance.android.live.broadcast.music

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class MusicCacheCleaner internal constructor(private val downloader: MusicDownloader) : SingleOnSubscribe<Any> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val patch = changeQuickRedirect
        // When a patch handles the call, the method returns without calling the downloader or
        // touching the emitter.
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, patch, false, 1771).isSupported) {
            return
        }
        downloader.cleanMusicFolder(emitter)
    }

}
