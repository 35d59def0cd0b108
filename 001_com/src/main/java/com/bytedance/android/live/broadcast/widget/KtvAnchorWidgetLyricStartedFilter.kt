/*
 * An RxJava Predicate that keeps only the lyric segments that are in progress at the given time.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

internal class KtvAnchorWidgetLyricStartedFilter(private val time: Long) : Predicate<MidiSegmentModel> {
    override fun test(it: MidiSegmentModel): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>( it ), this, changeQuickRedirect, false, 4435)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The start is exclusive and the end inclusive. For a segment from 100 to 500, time 500
        // passes but time 100 fails.
        return it.durationModel.startTime < time && it.durationModel.endTime >= time
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
