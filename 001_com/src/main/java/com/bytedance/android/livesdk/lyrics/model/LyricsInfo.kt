package com.bytedance.android.livesdk.lyrics.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/**
 * A KTV song as the song lists hand it on: its ids, its audio file, its lyrics (type 3 is a
 * word-timed .krc file, others .lrc), its MIDI path, and the full-track and accompaniment audio.
 * The download paths of each part are made from it by the music path resolvers.
 */
class LyricsInfo {
    @JvmField
    var id: Long = 0

    @JvmField
    var musicId: Long = 0

    /** The audio file's name, whose suffix the saved song and lyrics keep. */
    @JvmField
    var fileName: String = ""

    /** The audio file's address. */
    @JvmField
    var url: String = ""

    /** The lyrics format: 3 is word-timed (.krc). */
    @JvmField
    var type: Int = 0

    /** The lyrics addresses; the first one is loaded. */
    @JvmField
    var urls: List<String>? = null

    /** The MIDI file's address. */
    @JvmField
    var path: String? = null

    /** The song's title, singer, length in seconds, cover and lyrics text, as the song rows show them. */
    @JvmField
    @SerializedName("song_name")
    var songName: String = ""

    @JvmField
    @SerializedName("author_name")
    var authorName: String = ""

    @JvmField
    var duration: Long = 0

    @JvmField
    var cover: ImageModel? = null

    @JvmField
    var lyrics: String? = null

    @JvmField
    var fullTrackInfo: SongInfo? = null

    @JvmField
    var accompanimentInfo: SongInfo? = null

    /** The lyrics format version that LyricsLoader reads (2 .lrc, 3 .krc), the song's id in the KTV library. */
    @JvmField
    var version: Int = 2

    @JvmField
    @SerializedName("song_id")
    var songId: Long = 0

    /** Where singing starts in the audio, in seconds, and the singers. */
    @JvmField
    @SerializedName("start_time")
    var startTime: Long = 0

    @JvmField
    var artists: List<String>? = null

    override fun toString(): String =
        "{id: $id, music_id: $musicId, file_name: $fileName, url: $url, type: $type, urls: $urls, " +
            "path: $path, full_track: $fullTrackInfo, accompaniment: $accompanimentInfo}"
}
