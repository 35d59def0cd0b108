package com.bytedance.android.live.broadcast.choosemusic

import com.bytedance.android.live.broadcast.music.MusicPathResolver
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import java.io.File

open class SongPathProvider : MusicPathResolver() {
    /**
     * Id 42 gives cacheDir/musicPack/42/song/. The trailing separator lets the file name be
     * appended directly.
     */
    override fun getDirPath(music: LyricsInfo): String {
        return StringBuilder(cacheDir).apply {
            append(File.separator)
            append("musicPack")
            append(File.separator)
            append(music.id)
            append(File.separator)
            append("song")
            append(File.separator)
        }.toString()
    }

    final override fun getFileName(music: LyricsInfo): String {
        // The extension is taken from the URL's last dot. For example, id 42 with "a/b.mp3" gives
        // "42.mp3", a dot only before the last slash ("http://a.com/b") gives "42", and a URL with
        // no dot gives an empty name.
        val endIndex = music.url.lastIndexOf(".")
        if (endIndex != -1) {
            val extension = if (endIndex > music.url.lastIndexOf("/")) music.url.substring(endIndex) else ""
            return StringBuilder("").append(music.id).append(extension).toString()
        }
        return ""
    }

    final override fun getSourceUrl(music: LyricsInfo): String {
        return music.url
    }
}
