/*
 * Builds the beat directory for a music pack under the cache dir: with "/" as separator, id 42
 * gives cacheDir/musicPack/42/beat/, a sibling of the song directory.
 */
package com.bytedance.android.live.broadcast.choosemusic

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import java.io.File

class BeatPathProvider : SongPathProvider() {
    override fun getDirPath(music: LyricsInfo): String {
        return StringBuilder(cacheDir).apply {
            append(File.separator)
            append("musicPack")
            append(File.separator)
            append(music.id)
            append(File.separator)
            append("beat")
            append(File.separator)
        }.toString()
    }
}
