/*
 * Sends the anchor side's KTV analytics events. Most static helpers pack their arguments into
 * key/value pairs and go through send, which turns them into a string map for EventTracker with
 * the Room class attached; logSongAction instead starts from a map the caller passes. Failures
 * skip analytics entirely and go to LiveLogger through the single INSTANCE.
 */
package com.bytedance.android.live.broadcast.channel

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

/**
 * The anchor side's KTV events: each call sends one "anchor_ksong_*" event with its values under
 * snake_case keys (the room's in EventTracker's Room node), and errors go to the error log under
 * the caller's tag.
 */
class BroadcastLogger private constructor() {

    /** Logs a failed request or step under the caller's tag. */
    fun logThrowable(tag: String, throwable: Throwable) {
        // Only routes to LiveLogger.error; no analytics event is sent for the failure.
        LiveLogger.error(tag, throwable)
    }

    /**
     * The constructor is private, so INSTANCE is the only object and exists just to carry
     * logThrowable.
     */
    companion object {
        @JvmField
        val INSTANCE = BroadcastLogger()

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Each value becomes its toString(), and a null value becomes an empty string, so no key
         * is ever dropped; e.g. count 3 is sent as "3" and flag true as "true". A key repeated in
         * params keeps its last value.
         */
        private fun send(event: String, vararg params: Pair<String, Any?>) {
            val map = HashMap<String, String>(params.size)
            params.forEach { (key, value) -> map[key] = value?.toString() ?: "" }
            EventTracker.getInstance().sendEvent(event, map, Room::class.java)
        }

        /**
         * Static entry for Java callers, the same as INSTANCE.logThrowable.
         */
        @JvmStatic
        fun logError(tag: String, throwable: Throwable) = INSTANCE.logThrowable(tag, throwable)

        /** A plain event with one value, e.g. a confirmed delete. */
        @JvmStatic
        fun logEvent(event: String, value: String) = send(event, "value" to value)

        /**
         * The parameters first and second go out under the keys live_type and room_type.
         */
        @JvmStatic
        fun logHotWordClick(word: String, first: String, second: String) =
            send("anchor_ksong_hot_word_click", "word" to word, "live_type" to first, "room_type" to second)

        /**
         * Carries the same live_type and room_type pair that most helpers here attach.
         */
        @JvmStatic
        fun logRequestMoreClick(liveType: String, roomType: String) =
            send("anchor_ksong_request_more_click", "live_type" to liveType, "room_type" to roomType)

        @JvmStatic
        fun logLabelClick(labelId: String, liveType: String, roomType: String) =
            send("anchor_ksong_label_click", "label_id" to labelId, "live_type" to liveType, "room_type" to roomType)

        @JvmStatic
        fun logSongsPanelShow(liveType: String, roomType: String) =
            send("anchor_ksong_panel_show", "live_type" to liveType, "room_type" to roomType)

        @JvmStatic
        fun logPanelAction(action: String, enterFrom: String, tabName: String) =
            send("anchor_ksong_panel_action", "action" to action, "enter_from" to enterFrom, "tab_name" to tabName)

        /**
         * Not built on send: the caller's extra values are copied first, then action and source
         * overwrite any keys of the same name; a null map sends only those two.
         */
        @JvmStatic
        fun logSongAction(action: String, source: String, params: Map<String, String>?) {
            val map = HashMap<String, String>(params ?: emptyMap())
            map["action"] = action
            map["source"] = source
            EventTracker.getInstance().sendEvent("anchor_ksong_song_action", map, Room::class.java)
        }

        /**
         * The Long ids such as anchor_id and music_id go out as decimal strings.
         */
        @JvmStatic
        fun logSelectSong(anchorId: Long, roomId: Long, liveType: String, musicId: Long, enterFrom: String,
                          tabName: String, playlist: String) =
            send("anchor_ksong_select_song", "anchor_id" to anchorId, "room_id" to roomId, "live_type" to liveType,
                "music_id" to musicId, "enter_from" to enterFrom, "tab_name" to tabName, "playlist" to playlist)

        @JvmStatic
        fun logSongRequest(anchorId: Long, roomId: Long, source: String, musicId: Long, liveType: String,
                           roomType: String, requestType: String) =
            send("anchor_ksong_song_request", "anchor_id" to anchorId, "room_id" to roomId, "source" to source,
                "music_id" to musicId, "live_type" to liveType, "room_type" to roomType, "request_type" to requestType)

        @JvmStatic
        fun logKsongScoreLevel(musicId: Long, level: String, liveType: String, roomType: String) =
            send("anchor_ksong_score_level", "music_id" to musicId, "level" to level, "live_type" to liveType,
                "room_type" to roomType)

        @JvmStatic
        fun logAnchorKsongIconClick(liveType: String, roomType: String, from: String, category: String,
                                    random: String) =
            send("anchor_ksong_icon_click", "live_type" to liveType, "room_type" to roomType, "from" to from,
                "category" to category, "random" to random)

        /**
         * The booleans flag and positioned are sent as "true" or "false".
         */
        @JvmStatic
        fun logKtvStart(sessionId: String, count: Int, liveType: String, roomType: String, category: String,
                        from: String, flag: Boolean, positioned: Boolean) =
            send("anchor_ksong_start", "session_id" to sessionId, "count" to count, "live_type" to liveType,
                "room_type" to roomType, "category" to category, "from" to from, "flag" to flag,
                "positioned" to positioned)

        /**
         * seconds goes out under the key duration as Float.toString, e.g. 2.5 becomes "2.5".
         */
        @JvmStatic
        fun logPanelStayDuration(anchorId: Long, roomId: Long, seconds: Float, songTitle: String, sessionId: String) =
            send("anchor_ksong_panel_duration", "anchor_id" to anchorId, "room_id" to roomId, "duration" to seconds,
                "song_title" to songTitle, "session_id" to sessionId)

        /**
         * The event name is built from type, e.g. type "pause" sends anchor_ksong_pause; the
         * function argument goes under the key function_type.
         */
        @JvmStatic
        fun logKtvEvent(anchorId: Long, roomId: Long, type: String, function: String, linkMode: Int, linkState: Int,
                        songId: Long, songName: String) =
            send("anchor_ksong_$type", "anchor_id" to anchorId, "room_id" to roomId, "function_type" to function,
                "link_mode" to linkMode, "link_state" to linkState, "song_id" to songId, "song_name" to songName)
    }
}
