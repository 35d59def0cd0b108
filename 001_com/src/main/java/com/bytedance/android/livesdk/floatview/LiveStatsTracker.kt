/*
 * Measures a float window session with SystemClock.elapsedRealtime. Play time builds up in
 * playedMs across pause and resume, and playStart holds the start of the stretch now running. Mute
 * time builds up in mutedMs between markMuteStart and endMute. A start value of zero means not
 * started, so pause, resume and endMute do nothing before their mark call. Each log call sends its
 * event to EventTracker with mode, enterFrom (an empty string when null) and its own extra pairs;
 * reset zeroes every counter for a new session.
 */
package com.bytedance.android.livesdk.floatview

import android.os.SystemClock
import com.bytedance.android.livesdk.analytics.EventTracker

/**
 * Times a float window's session (play time, less the time it was paused; mute time) and reports
 * its events with the window's mode and where it was entered from.
 */
class LiveStatsTracker(private val mode: Int) {
    var enterFrom: String? = null

    private var playStart = 0L
    private var playedMs = 0L
    private var muteStart = 0L
    private var mutedMs = 0L
    private var paused = false

    fun markPlayStart() {
        playStart = SystemClock.elapsedRealtime()
        paused = false
    }

    fun pause() {
        // The running stretch is added only once, so a second pause before resume does not count
        // the same time twice.
        if (playStart > 0 && !paused) {
            playedMs += SystemClock.elapsedRealtime() - playStart
            paused = true
        }
    }

    fun resume() {
        if (playStart > 0 && paused) {
            // Only the stretch start moves forward; the time banked in playedMs is kept.
            playStart = SystemClock.elapsedRealtime()
            paused = false
        }
    }

    fun markMuteStart() {
        muteStart = SystemClock.elapsedRealtime()
    }

    fun endMute() {
        if (muteStart > 0) {
            mutedMs += SystemClock.elapsedRealtime() - muteStart
            muteStart = 0L
        }
    }

    /** The play time so far, in milliseconds. */
    fun playedMillis(): Long {
        if (playStart == 0L) return playedMs
        // With 4000 ms banked and a stretch that began 1500 ms ago, this returns 5500; while
        // paused, it returns only the 4000.
        return if (paused) playedMs else playedMs + SystemClock.elapsedRealtime() - playStart
    }

    fun logPlay() = log("mini_window_play")

    fun logMute() = log("mini_window_mute")

    fun logUnmute() = log("mini_window_unmute")

    fun logBackToApp() = log("mini_window_back_to_app")

    fun logClose(byCountdown: Boolean) = log("mini_window_close", "close_type" to if (byCountdown) "countdown" else "click")

    fun logLiveDuration() {
        // A session that never started playing sends no duration event.
        if (playStart == 0L) return
        log("mini_window_duration", "duration" to playedMillis().toString(), "mute_duration" to mutedMs.toString())
    }

    fun reset() {
        playStart = 0L
        playedMs = 0L
        muteStart = 0L
        mutedMs = 0L
        paused = false
    }

    private fun log(event: String, vararg extra: Pair<String, String>) {
        val params = hashMapOf("mode" to mode.toString(), "enter_from" to (enterFrom ?: ""))
        params.putAll(extra)
        EventTracker.getInstance().log(event, params)
    }
}
