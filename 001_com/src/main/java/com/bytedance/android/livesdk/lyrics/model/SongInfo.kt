/*
 * Describes a song by URL, pattern number and audio id, with Gson names for JSON mapping.
 * Equality, hashing and the text form all use exactly these three fields, so two instances from
 * the same JSON compare equal.
 */
package com.bytedance.android.livesdk.lyrics.model

import com.google.gson.annotations.SerializedName

class SongInfo(
    @JvmField @SerializedName("url") var mUrl: String = "",
    @JvmField @SerializedName("song_patten") var songPattern: Int = 2,
    @JvmField @SerializedName("audio_id") var audioId: Long = 0
) {
    /** The audio file's address, as the path resolvers read it. */
    val url: String
        get() = mUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfo) return false
        return mUrl == other.mUrl
                && songPattern == other.songPattern
                && audioId == other.audioId
    }

    /**
     * Folds the three fields together with the multiplier 31, so objects that are equal under
     * equals hash alike.
     */
    override fun hashCode(): Int =
        ((mUrl?.hashCode() ?: 0) * 31 + songPattern.hashCode()) * 31 + audioId.hashCode()

    /**
     * Keys match the JSON names; for example, url "a", pattern 2 and id 5 print as {url: a,
     * song_patten: 2, audio_id: 5}.
     */
    override fun toString(): String = buildString {
        append("{url: ")
        append(mUrl)
        append(", song_patten: ")
        append(songPattern)
        append(", audio_id: ")
        append(audioId)
        append('}')
    }
}
