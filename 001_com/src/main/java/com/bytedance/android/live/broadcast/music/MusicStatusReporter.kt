/*
 * Sends KTV monitoring events through EventReporter.monitorStatus for sing start and its result,
 * lyrics parsing, song resource downloads and music info. Each report builds a fresh HashMap of
 * extras, always with music_id, then reports it under a base key passed through
 * EventSuffixes.appendAll, appendError, or both in turn. The three start reporters send status 0
 * and every other report sends 1. Most methods first offer the call to PatchProxy and report
 * nothing when a patch handles it; reportDownloadSuccess and the two Long overloads skip that
 * check.
 */
package com.bytedance.android.live.broadcast.music

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.EventSuffixes
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

object MusicStatusReporter {
    /** 点击开唱开始  */
    private val START_SING_KEY = "ttlive_ktv_music_startsing_status"
    /** 歌词解析  */
    private val LYRICS_PARSE_KEY = "ttlive_ktv_lyrics_parse_status"
    /** 音乐下载  */
    private val MUSIC_DOWNLOAD_KEY = "ttlive_ktv_music_download_status"
    /** 音乐信息  */
    private val MUSIC_INFO_KEY = "ttlive_ktv_music_info_status"

    /**
     * Passed to every PatchProxy.proxy call in this object, together with a per-method integer.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The reporter, as its callers name it. */
    @JvmField
    val instance: MusicStatusReporter = this
    /**
     * Matched against the type argument to choose which audio ID goes into the extras; any other
     * type leaves audio_id out.
     */
    private val TYPE_FULL_TRACK = "full_track"
    private val TYPE_ACCOMPANIMENT = "accompaniment_track"

    private val KEY_MUSIC_ID = "music_id"
    /**
     * Returns the patch's string when supported, otherwise the name with EventSuffixes.appendAll
     * applied.
     */
    private fun withAllSuffix(name: String): String {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 1768)
        return if (proxy.isSupported) proxy.result as String else {
            EventSuffixes.appendAll(name)
        }
    }
    /**
     * Same as withAllSuffix(String) but applies EventSuffixes.appendError.
     */
    private fun withErrorSuffix(name: String): String {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 1764)
        return if (proxy.isSupported) proxy.result as String else {
            EventSuffixes.appendError(name)
        }
    }

    //点击开唱
    fun reportSingStart(musicId: Long) {
        // A supported patch result means the report is skipped entirely; the other patched
        // reporters return early the same way.
        if (PatchProxy.proxy(arrayOf<Any>(musicId), this, changeQuickRedirect, false, 1765).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = (musicId)
        EventReporter
            .monitorStatus(withAllSuffix(START_SING_KEY), 0, feedExtraMap)
    }

    //歌词解析
    fun reportLyricsParse(musicId: Long, lyricsUrl: String, lyricsType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(musicId, lyricsUrl, lyricsType),
                this, changeQuickRedirect, false, 1767).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = (musicId)
        feedExtraMap["lyrics_url"] = (lyricsUrl)
        feedExtraMap["lyrics_type"] = (lyricsType)
        EventReporter
            .monitorStatus(withAllSuffix(LYRICS_PARSE_KEY),
                0, feedExtraMap)
    }

    //音乐下载开始
    fun reportDownloadStart(state: LiveMusicState?, type: String, downloadUrl: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(state, type, downloadUrl), this, changeQuickRedirect, false, 1769).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap["type"] = (type)
        // Falls back to 0 when the state or its music is null, so the key is always present.
        feedExtraMap[KEY_MUSIC_ID] = (state?.music?.musicId ?: 0L)
        // For full_track the ID comes from fullTrackInfo, for accompaniment_track from
        // accompanimentInfo; a missing info also gives 0.
        when (type) {
            TYPE_FULL_TRACK -> feedExtraMap["audio_id"] = (state?.music?.fullTrackInfo?.audioId
                ?: 0L)

            TYPE_ACCOMPANIMENT ->
                feedExtraMap["audio_id"] = (state?.music?.accompanimentInfo?.audioId
                    ?: 0L)

        }
        // The whole LyricsInfo rendered by toString, or an empty string when there is no music.
        feedExtraMap["song_info"] = (state?.music?.toString() ?: "")
        // The key contains a space, so whatever reads these events has to match it exactly as
        // written.
        feedExtraMap["download _url"] = (downloadUrl)
        EventReporter
            .monitorStatus(withAllSuffix(MUSIC_DOWNLOAD_KEY),
                0, feedExtraMap)
    }

    /** A part of a song is downloaded: the download's outcome, status 1, under the all-suffixed key. */
    fun reportDownloadSuccess(state: LiveMusicState?, type: String, downloadUrl: String) {
        // No patch check here, and unlike the start and failure reports the extras carry no
        // audio_id.
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap["type"] = type
        feedExtraMap[KEY_MUSIC_ID] = (state?.music?.musicId ?: 0L)
        feedExtraMap["song_info"] = (state?.music?.toString() ?: "")
        feedExtraMap["download _url"] = downloadUrl
        EventReporter.monitorStatus(withAllSuffix(MUSIC_DOWNLOAD_KEY), 1, feedExtraMap)
    }

    //歌曲资源下载失败
    fun reportDownloadFailed(state: LiveMusicState?, type: String, downloadUrl: String,
                             errorCode: Int, errorMsg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(state, type, downloadUrl, errorCode, errorMsg), this, changeQuickRedirect, false, 1766).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap["type"] = (type)
        feedExtraMap[KEY_MUSIC_ID] = (state?.music?.musicId ?: 0L)
        when (type) {
            TYPE_FULL_TRACK -> feedExtraMap["audio_id"] = (state?.music?.fullTrackInfo?.audioId
                ?: 0L)

            TYPE_ACCOMPANIMENT ->
                feedExtraMap["audio_id"] = (state?.music?.accompanimentInfo?.audioId
                    ?: 0L)

        }
        feedExtraMap["song_info"] = (state?.music?.toString() ?: "")
        feedExtraMap["download _url"] = (downloadUrl)

        // The extras match reportDownloadStart's, plus the error code and message.
        feedExtraMap["error_code"] = (errorCode)
        feedExtraMap["error_msg"] = (errorMsg)

        // The same map is reported twice, first under the error-suffixed key, then under the
        // all-suffixed key, both with status 1.
        EventReporter
            .monitorStatus(withErrorSuffix(MUSIC_DOWNLOAD_KEY),
                1, feedExtraMap)
        EventReporter
            .monitorStatus(withAllSuffix(MUSIC_DOWNLOAD_KEY),
                1, feedExtraMap)
    }

    //音乐信息
    fun reportMusicInfo(music: LyricsInfo?, logId: String, path: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(music, logId, path),
                this, changeQuickRedirect, false, 1763).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        // Uses the LyricsInfo directly rather than a LiveMusicState; a null music gives music_id 0
        // and an empty song_info.
        feedExtraMap[KEY_MUSIC_ID] = (music?.musicId ?: 0L)
        feedExtraMap["log_id"] = (logId)
        feedExtraMap["song_info"] = (music?.toString() ?: "")
        feedExtraMap["path"] = (path)
        // Reported only under the error-suffixed key.
        EventReporter
            .monitorStatus(withErrorSuffix(MUSIC_INFO_KEY),
                1, feedExtraMap)
    }

    // 点击开唱返回
    fun reportSingStartResult(musicId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(musicId), this, changeQuickRedirect, false, 1762).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = (musicId)
        EventReporter
            .monitorStatus(withAllSuffix(START_SING_KEY), 1, feedExtraMap)
    }

    /** 歌词解析状态  */
    fun reportLyricsParseResult(musicId: Long, lyricsUrl: String, lyricsType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(musicId, lyricsUrl, lyricsType), this, changeQuickRedirect, false, 1770).isSupported) {
            return
        }
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = (musicId)
        feedExtraMap["lyrics_url"] = (lyricsUrl)
        feedExtraMap["lyrics_type"] = (lyricsType)
        // Like reportDownloadFailed, reports the same extras under the error-suffixed key and then
        // the all-suffixed key.
        EventReporter
            .monitorStatus(withErrorSuffix(LYRICS_PARSE_KEY),
                1, feedExtraMap)
        EventReporter
            .monitorStatus(withAllSuffix(LYRICS_PARSE_KEY),
                1, feedExtraMap)
    }

    /** A song picked in the panel is downloaded (all its parts). */
    fun withAllSuffix(musicId: Long) {
        // A public overload taking a Long; the call below passes a String, so it resolves to the
        // private String helper rather than recursing.
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = musicId
        // Carries only music_id, with no type, URL or song info.
        EventReporter.monitorStatus(withAllSuffix(MUSIC_DOWNLOAD_KEY), 1, feedExtraMap)
    }

    /** A song picked in the panel failed to download. */
    fun withErrorSuffix(musicId: Long) {
        val feedExtraMap = HashMap<String, Any?>()
        feedExtraMap[KEY_MUSIC_ID] = musicId
        // The String argument resolves to the private withErrorSuffix(String), so this reports
        // once under the error-suffixed download key.
        EventReporter.monitorStatus(withErrorSuffix(MUSIC_DOWNLOAD_KEY), 1, feedExtraMap)
    }
}
