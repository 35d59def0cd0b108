/*
 * Gives the MIDI part of a song a local folder under storageRoot/musicPack/<musicId>/midi/ and
 * takes both its download address and its file name from the song's path.
 */
package com.bytedance.android.live.broadcast.music

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.File

/**
 * 线程安全,因为是无状态的
 */
class MidiPathResolver : MusicPathResolver() {

    companion object {

        var redirect: ChangeQuickRedirect? = null
    }


    override fun getDirPath(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1803)
        if (result.isSupported) {
            return result.result as String
        }
        
        return StringBuilder(storageRoot)
                .append(File.separator)
                .append("musicPack")
                .append(File.separator)
                .append(music.musicId)
                .append(File.separator)
                .append("midi")
                .append(File.separator).toString()
    }

    override fun getFileName(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1804)
        if (result.isSupported) {
            return result.result as String
        }
        
        val midiUrl = music.path
        // The file name is whatever follows the last slash, e.g. ".../x/a.mid" gives "a.mid". A
        // null path, a path with no slash, or a path ending in a slash gives an empty name.
        val suffixIndex = midiUrl?.lastIndexOf("/") ?: -1
        return if (midiUrl != null && suffixIndex >= 0 && suffixIndex < midiUrl.length) {
            midiUrl.substring(suffixIndex + 1)
        } else ""
    }

    override fun getSourceUrl(music: LyricsInfo): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1805)
        if (result.isSupported) {
            return result.result as String
        }
        
        // A null path becomes empty, which LoadHelper treats as no MIDI to fetch.
        return music.path ?: ""
    }
}
