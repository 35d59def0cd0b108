/*
 * Audience-side lyrics view that drives the parent's updateTime from its own clock. A 16 ms ticker
 * on the main thread adds real elapsed time to accumulatedTime, and each newly accepted line
 * resets that clock to the time it carries. startScrollAnimation maps mode codes to start,
 * restart, pause, resume and clear. reset drops the ticker, lines, seen ids and clock.
 */
package com.bytedance.android.livesdk.lyrics.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashSet
import java.util.concurrent.TimeUnit

class KtvAudienceLyricsDisplayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle : Int = 0
) : KtvAnchorLyricsDisplayView(context, attrs, defStyle) {

    companion object {
        @JvmField
        var _lancet: ChangeQuickRedirect? = null
    }

    private var tickSubscription: Disposable? = null
    private var pendingIntro = true
    private var paused = false
    /**
     * The position in ms passed to updateTime. lastTickTime is the wall-clock moment it was last
     * advanced, so each tick adds only the gap since then.
     */
    var accumulatedTime = 0L
    var lastTickTime = 0L
    private val seenLineIds = HashSet<Int>()

    private fun startTicker() {
        if (PatchProxy.proxy(arrayOf(), this, _lancet, false, 34866).isSupported) {
            return
        }
        // Only one ticker runs at a time, and a live one is kept. Resetting lastTickTime here
        // keeps the stopped time out of accumulatedTime.
        if (tickSubscription?.isDisposed == false) return
        lastTickTime = System.currentTimeMillis()
        tickSubscription = IntervalTicker.ticks(0, 16, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (PatchProxy.proxy(arrayOf(it), this, _lancet, false, 34863).isSupported) {
                        return@subscribe
                    }
                    val now = System.currentTimeMillis()
                    accumulatedTime += now - lastTickTime
                    lastTickTime = now
                    updateTime(accumulatedTime)
                }
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, _lancet, false, 34869).isSupported) {
            return
        }
        tickSubscription?.dispose()
        tickSubscription = null
        lyricsLineInfos.clear()
        seenLineIds.clear()
        accumulatedTime = 0L
        pendingIntro = true
    }

    fun addLyricsLine(lineId: Int, lyricsLine: LyricLine, time: Long) {
        if (PatchProxy.proxy(arrayOf(lineId, lyricsLine, java.lang.Long.valueOf(time)), this, _lancet, false, 34867).isSupported) {
            return
        }
        // A repeated line id is ignored, so a resent line neither duplicates the line nor moves
        // the clock.
        if (seenLineIds.contains(lineId)) return
        addLyricsLine(lyricsLine)
        seenLineIds.add(lineId)
        accumulatedTime = time
        lastTickTime = System.currentTimeMillis()
        if (pendingIntro) {
            // Prepend a "..." line counting down the three seconds before the first lyric
            if (lyricsLineInfos.size > 0 && lyricsLineInfos[0].startTime > 3000) {
                lyricsLineInfos.add(0, LyricLine().apply {
                    highlighted = true
                    startTime = lyricsLineInfos[0].startTime - 3000
                    text = "..."
                    words = arrayOf(".", ".", ".")
                    wordTimes = intArrayOf(1000, 1000, 1000)
                })
            }
            pendingIntro = false
        }
    }

    fun startScrollAnimation(mode: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(mode)), this, _lancet, false, 34868).isSupported) {
            return
        }
        when (mode) {
            // Mode 0 starts the ticker only when not paused, and mode 5 clears the pause and then
            // starts it. Mode 4 stops it but keeps accumulatedTime, and mode 6 clears everything
            // without restarting.
            0 -> if (!paused) startTicker()
            3 -> {
                paused = false
                reset()
                startTicker()
            }
            4 -> paused = true.also {
                tickSubscription?.dispose()
                tickSubscription = null
            }
            5 -> paused = false.also {
                startTicker()
            }
            6 -> reset().also {
                invalidate()
            }
        }
    }
}
