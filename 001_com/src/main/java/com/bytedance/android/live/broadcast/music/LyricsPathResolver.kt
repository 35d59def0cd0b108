/*
 * Gives the lyrics part of a song its local folder, its local file name and its download address.
 * Lyrics are stored under storageRoot/musicPack/<musicId>/lyrics/ and named after the song id,
 * with a .lrc or .krc extension.
 */
package com.bytedance.android.live.broadcast.music

import com.bytedance.android.live.core.utils.ListUtils
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.File

class LyricsPathResolver : MusicPathResolver() {

    companion object {

        var redirect: ChangeQuickRedirect? = null
    }


    override fun getDirPath(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1800)
        if (result.isSupported) {
            return result.result as String
        }
        
        // With musicId 42 this yields <storageRoot>/musicPack/42/lyrics/, including the trailing
        // separator.
        return StringBuilder(storageRoot)
                .append(File.separator)
                .append("musicPack")
                .append(File.separator)
                .append(music.musicId)
                .append(File.separator)
                .append("lyrics")
                .append(File.separator).toString()
    }

    override fun getFileName(music: LyricsInfo): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1801)
        if (result.isSupported) {
            return result.result as String
        }
        
        // The extension is taken from fileName. A .lrc or .krc extension is kept, e.g. "a.krc"
        // gives "42.krc". Any other extension is replaced by .krc when type is 3 and by .lrc
        // otherwise. A fileName with no dot at all gives "42.lrc".
        val suffixIndex = music.fileName.lastIndexOf(".")
        if (suffixIndex != -1) {
            val suffix = "" + music.fileName.substring(suffixIndex)
            if (".lrc" == suffix || ".krc" == suffix) {
                return StringBuilder()
                        .append(music.musicId)
                        .append(suffix).toString()
            } else {
                val ext =
                        if (music.type == 3) ".krc" else ".lrc"

                return StringBuilder()
                        .append(music.musicId)
                        .append(ext).toString()
            }
        }
        return StringBuilder()
                .append(music.musicId)
                .append(".lrc").toString()
    }

    override fun getSourceUrl(music: LyricsInfo): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(music), this, redirect, false, 1802)
        if (result.isSupported) {
            return result.result as String
        }
        
        // Only the first url is used. The empty result for an empty list makes LoadHelper count
        // the lyrics as already done.
        return if (!ListUtils.isEmpty(music.urls)) {
            music.urls!![0]
        } else ""
    }
}
