/*
 * Deletes the KTV music download directory once and records this in the KTV_HAS_DELETE_CACHE
 * property, then reports completion to an RxJava Single. The flag is set only when the directory
 * is missing or its deletion succeeds, so a failed delete is tried again on a later subscription.
 * The emitter receives true on every path except when one of the two PatchProxy checks claims the
 * call.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.music.MusicPathResolver
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.utils.FileDeleteUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

internal class KtvAnchorWidgetMusicCacheClearer(private val widget: KtvAnchorWidget) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        if (PatchProxy.proxy(arrayOf<Any>( emitter ), this, changeQuickRedirect, false, 4475).isSupported) {
            return
        }
        // Hot-patch hook of the widget's cache cleanup step
        if (PatchProxy.proxy(arrayOf<Any>(), widget, KtvAnchorWidget.changeQuickRedirect, false, 4487).isSupported) {
            return
        }
        // Once the flag is set, no file work is done. Any exception from resolving the path or
        // deleting the directory is swallowed and leaves the flag unset.
        if (!LivePluginProperties.KTV_HAS_DELETE_CACHE.value) {
            try {
                val dirPath = MusicPathResolver.getMusicDownloadBaseDir()
                val dir = File(dirPath)
                // A directory that does not exist counts as already cleared.
                if (!dir.exists()) {
                    LivePluginProperties.KTV_HAS_DELETE_CACHE.value = true
                    emitter.onSuccess(true)
                    return
                }
                if (FileDeleteUtils.deleteFile(dir)) {
                    LivePluginProperties.KTV_HAS_DELETE_CACHE.value = true
                }
            } catch (ignore: Exception) {
            }
        }
        // Reached when the flag was already set, after a delete that succeeded or failed, and
        // after an exception.
        emitter.onSuccess(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
