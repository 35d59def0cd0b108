/*
 * Hosts the karaoke pitch display. init inflates the layout and sets the tone-lines view's time
 * window, setRange maps a note range onto it, and nested tasks redraw segment paths, animate the
 * cursor and record scored spans. All of them reach child views through findCachedView.
 * mergeSegments keeps scored spans as non-overlapping DurationModel lists, and the three score
 * settings are read lazily from live config. Every method first offers the call to PatchProxy and
 * returns the patch's result instead when it reports the call as supported.
 */
package com.bytedance.android.live.broadcast.midi.view

import com.bytedance.android.live.broadcast.R

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.lyrics.midi.DurationModel
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

class KtvMidiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Start of the current scoring span; ScoreRecordConsumer records a span beginning here.
     */
    var startTime: Long = 0

    var lyricsSubscription: LyricsSource? = null

    var scoreDisposable: Disposable? = null

    /**
     * OffsetAnimateTask skips new moves while this animator is running.
     */
    var toneAnimator: ObjectAnimator? = null

    /**
     * Note range last passed to setRange; it stays 58..90 until then.
     */
    var rangeMin = 58
    var rangeMax = 90
    /**
     * Cursor translationY that the last OffsetAnimateTask aimed for.
     */
    var currentOffset = 0
    var lineOffset = 0
    var toneScale: Int = 0
    var cursorStep: Int = 0
    var lineWidth: Int = 0

    var lyricsDisposable: Disposable? = null

    /**
     * Each config value is read once, on first access through the matching getter below.
     */
    private val pointRateLazy = LazyUtils.lazy { LiveConfigSettingKeys.LIVE_KTV_SCORE_POINT_RATE.value }
    private val wrongRateLazy = LazyUtils.lazy { LiveConfigSettingKeys.LIVE_KTV_SCORE_WRONG_COUNT.value }
    private val scoreTimeLazy = LazyUtils.lazy { LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.value }

    /**
     * Created on the first findCachedView call; maps view ids to lookup results.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.ttlive_layout_host_ktv_midi, this)
        val toneLinesView = findCachedView(R.id.midi_tone_lines_view) as KtvToneLinesView
        // windowSpan equals timeOffset plus windowLength (800 + 4000), and pixelsPerMs must be set
        // before hitWindow, which divides by it.
        toneLinesView.timeOffset = 800
        toneLinesView.windowLength = 4000
        toneLinesView.windowSpan = 4800
        toneLinesView.pixelsPerMs = toneLinesView.viewWidth.toFloat() / toneLinesView.windowSpan
        // Converts the cursor x position back into milliseconds; e.g. viewWidth 960 gives 0.2 px
        // per ms, so cursorX 160 gives hitWindow 800.
        toneLinesView.hitWindow = (toneLinesView.cursorX / toneLinesView.pixelsPerMs).toInt()
        lineWidth = ResourceUtils.dp2px(8f)
    }

    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 3188)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is looked up again on the next call, so a view that appears later is still
        // found.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun mergeSegments(segments: List<DurationModel>): List<DurationModel> {
        val result = PatchProxy.proxy(arrayOf(segments), this, changeQuickRedirect, false, 3186)
        if (result.isSupported) {
            return result.result as List<DurationModel>
        }
        // Empty and single-element lists come back as the same instance, not a copy.
        if (segments.size <= 1) return segments
        // Input must be sorted by startTime, because each segment is only compared with the
        // running span's end. E.g. [0,100],[50,200],[300,400]: 50 <= 100 extends the end to 200,
        // 300 > 200 closes [0,200], and the final add gives [300,400].
        val durations = CopyOnWriteArrayList<DurationModel>()
        var startTime = segments[0].startTime
        var endTime = segments[0].endTime
        for (i in 1 until segments.size) {
            val segment = segments[i]
            // Touching spans, where a start equals the current end, are merged too.
            if (segment.startTime <= endTime) {
                endTime = max(segment.endTime, endTime)
            } else {
                durations.add(DurationModel(startTime, endTime))
                startTime = segment.startTime
                endTime = segment.endTime
            }
        }
        durations.add(DurationModel(startTime, endTime))
        return durations
    }

    /**
     * Adds a span from the view's startTime into the segment's matched durations, then stores the
     * merged list back on the segment.
     */
    class ScoreRecordConsumer(private val midiView: KtvMidiView) : Consumer<MidiSegmentModel> {

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(segment: MidiSegmentModel) {
            if (PatchProxy.proxy(arrayOf(segment), this, changeQuickRedirect, false, 3179).isSupported) return
            val durations = segment.matchedDuration?.toMutableList()
                ?: CopyOnWriteArrayList<DurationModel>()
            durations.add(
                DurationModel(
                    midiView.startTime,
                    min(
                        midiView.startTime + midiView.scoreTimeSetting!!,
                        segment.durationModel.endTime
                    )
                )
            )
            segment.matchedDuration = midiView.mergeSegments(durations)
        }

    }

    /**
     * Rebuilds the tone-line paths from a new segment list, using the time captured at
     * construction.
     */
    class SegmentsConsumer(private val midiView: KtvMidiView, private val time: Long) : Consumer<List<MidiSegmentModel>> {

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(segments: List<MidiSegmentModel>) {
            if (PatchProxy.proxy(arrayOf(segments), this, changeQuickRedirect, false, 3175).isSupported) return
            val toneLinesView =
                midiView.findCachedView(R.id.midi_tone_lines_view) as KtvToneLinesView
            toneLinesView.buildPaths(time, segments)
            // postInvalidate schedules the redraw on the UI thread, so accept may run on another
            // thread.
            toneLinesView.postInvalidate()
        }

    }


    /**
     * min becomes midNote, max becomes topNote, and pitchScale is pixels per note: e.g. a keyWidth
     * of 320 over the default 58..90 span of 32 gives 10.
     */
    fun setRange(min: Int, max: Int) {
        if (PatchProxy.proxy(arrayOf(min, max), this, changeQuickRedirect, false, 3193).isSupported) return
        rangeMin = min
        rangeMax = max
        val toneLinesView = findCachedView(R.id.midi_tone_lines_view) as KtvToneLinesView
        toneLinesView.midNote = min
        toneLinesView.topNote = max
        toneLinesView.pitchScale = (toneLinesView.keyWidth.toFloat() / (max - min))
    }

    /**
     * Each getter returns the lazily read config value, which may be null.
     */
    val pointRateSetting: Int?
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3183)
            if (result.isSupported) return result.result as Int?
            return pointRateLazy.value
        }

    val scoreTimeSetting: Long?
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3182)
            if (result.isSupported) return result.result as Long?
            return scoreTimeLazy.value
        }

    val wrongRateSetting: Int?
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3189)
            if (result.isSupported) return result.result as Int?
            return wrongRateLazy.value
        }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Moves the cursor image vertically to target over 100 ms.
     */
    class OffsetAnimateTask(
        private val target: Int,
        private val midiView: KtvMidiView
    ) : Runnable {

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3176).isSupported)
                return
            // A move requested while the previous animation runs is dropped, not queued, and
            // currentOffset keeps its old value.
            if (midiView.toneAnimator?.isRunning == true) return
            if (midiView.currentOffset == target) return
            val midiCursorView = midiView.findCachedView(R.id.midi_cursor_view) as ImageView
            // E.g. currentOffset 0 and target 40 animate translationY from 0 to 40.
            midiView.toneAnimator = ObjectAnimator.ofFloat(midiCursorView, "translationY", midiView.currentOffset.toFloat(), target.toFloat())
            midiView.toneAnimator?.duration = 100
            midiView.toneAnimator?.start()
            // Set when the animation starts, not when it ends, so the equality check above already
            // sees the target while the cursor is still moving.
            midiView.currentOffset = target
        }

    }

    class ErrorSink private constructor() : Consumer<Throwable> {
        companion object {
            val instance = ErrorSink()
        }

        override fun accept(throwable: Throwable) {

        }

    }

    class ErrorIgnorer private constructor() : Consumer<Throwable> {
        companion object {
            val instance = ErrorIgnorer()
        }

        override fun accept(t: Throwable?) {

        }

    }

}
