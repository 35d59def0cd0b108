/*
 * Works out where a song's accompaniment audio is stored on the device and where it is downloaded
 * from, by overriding the three MusicPathResolver lookups for the accompaniment part of a
 * LyricsInfo. Each method first offers the call to PatchProxy through changeQuickRedirect and
 * returns the patch's result when it is supported.
 */
package com.bytedance.android.live.broadcast.music

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class AccompanimentLocator : MusicPathResolver() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getDirPath(music: LyricsInfo): String {

        val patch = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(music), this, patch, false, 1756)
        if (result.isSupported) {
            return result.result as String
        }
        // Builds storageRoot/musicPack/<musicId>/accompaniment/ with a trailing separator, so for
        // musicId 7 the tail is musicPack/7/accompaniment/.
        val sb = StringBuilder(storageRoot)
        sb.append(File.separator).append("musicPack")
            .append(File.separator).append(music.musicId)
            .append(File.separator).append("accompaniment")
            .append(File.separator)
        return sb.toString()
    }

    override fun getFileName(music: LyricsInfo): String {
        val patch = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(music), this, patch, false, 1757)
        if (result.isSupported) {
            return result.result as String
        }
        val accompanimentInfo = music.accompanimentInfo
        val urlPos = accompanimentInfo?.url?.lastIndexOf("/") ?: -1
        val audioId = accompanimentInfo?.audioId ?: -1L
        // The name is the audio ID followed by the URL from its last slash on: audioId 42 with url
        // .../x/song.mp3 gives 42/song.mp3.
        if (urlPos != -1 && audioId >= 0L) {
            return StringBuilder().append(audioId)
                .append(accompanimentInfo?.url?.substring(urlPos) ?: "").toString()

        }
        // Empty when accompanimentInfo or its url is null, the url has no slash, or audioId is
        // negative.
        return ""
    }

    override fun getSourceUrl(music: LyricsInfo): String {
        val patch = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(music), this, patch, false, 1758)
        if (result.isSupported) {
            return result.result as String
        }

        return music.accompanimentInfo?.url ?: ""
    }

}
