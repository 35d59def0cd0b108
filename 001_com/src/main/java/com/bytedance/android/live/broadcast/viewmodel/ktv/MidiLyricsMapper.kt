/*
 * Converts raw MIDI points, each a Vector of numbers, into MidiSegmentModel objects ordered by
 * start time.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.livesdk.lyrics.midi.DurationModel
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.Vector

/* Maps Vector<*> list to List<MidiSegmentModel>; sorted by MidiPointComparator; null input gives null; Robust-instrumented. */
object MidiLyricsMapper : Function<Vector<*>?, List<MidiSegmentModel>?> {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun apply(list: Vector<*>?): List<MidiSegmentModel>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(list), this, patchRedirect, false, 4204)
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as List<MidiSegmentModel>?
        }
        // A null Vector maps to null rather than to an empty list.
        if (list == null) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val points = list as MutableList<Vector<*>>
        points.sortWith(MidiPointComparator)
        // Presized to the point count, since each point yields exactly one segment.
        val out = ArrayList<MidiSegmentModel>(points.size)
        for (v in points) {
            // index 0: pitch, index 1: start, index 2: duration
            val start = (v[1] as Number).toDouble().toLong()
            // End is summed in double before truncating: a point [60, 1000.7, 250.5] gives start
            // 1000, end 1251 (1251.2 truncated) and pitch 60.
            val end = ((v[1] as Number).toDouble() + (v[2] as Number).toDouble()).toLong()
            out.add(MidiSegmentModel(DurationModel(start, end), (v[0] as Number).toDouble().toInt()))
        }
        return out
    }

}
