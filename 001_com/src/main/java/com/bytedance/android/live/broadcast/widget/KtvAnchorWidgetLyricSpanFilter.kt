/*
 * An RxJava Predicate that keeps only the lyric segments whose span strictly encloses the window
 * from start to end.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

internal class KtvAnchorWidgetLyricSpanFilter(private val start: Long, private val end: Long) : Predicate<MidiSegmentModel> {
    override fun test(it: MidiSegmentModel): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>( it ), this, changeQuickRedirect, false, 4438)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Both bounds are strict. A segment from 100 to 500 passes start=200, end=400, but fails
        // start=100, because 100 < 100 is false.
        return it.durationModel.startTime < start && it.durationModel.endTime > end
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
