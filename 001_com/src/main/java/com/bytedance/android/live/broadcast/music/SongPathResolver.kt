/*
 * Gives the song audio part a local folder under storageRoot/musicPack/<musicId>/song/ and derives
 * both its file name and its download address from the song's fileName.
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
class SongPathResolver : MusicPathResolver() {
    companion object {

        var redirect: ChangeQuickRedirect? = null
    }

    override fun getDirPath(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1808)
        if (result.isSupported) {
            return result.result as String
        }
        
        // With musicId 7 this yields <storageRoot>/musicPack/7/song/, including the trailing
        // separator.
        return StringBuilder(storageRoot)
                .append(File.separator)
                .append("musicPack")
                .append(File.separator)
                .append(music.musicId)
                .append(File.separator)
                .append("song")
                .append(File.separator)
                .toString()
    }

    override fun getFileName(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1809)
        if (result.isSupported) {
            return result.result as String
        }
        
        // The name keeps the part of fileName from its last dot onward but uses the song id as the
        // stem: musicId 7 with "track.mp3" gives "7.mp3". If fileName has no dot, the name is
        // empty.
        val index = music.fileName.lastIndexOf(".")
        return if (index != -1) {
            StringBuilder()
                    .append(music.musicId)
                    .append(music.fileName.substring(index))
                    .toString()
        } else ""
    }

    override fun getSourceUrl(music: LyricsInfo): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1810)
        if (result.isSupported) {
            return result.result as String
        }
        
        // fileName is returned unchanged as the source address, so an empty fileName yields an
        // empty address.
        return music.fileName
    }
}
