/*
 * Turns the Int from scoring initialisation into the scorer's MIDI drawing data; the Int itself is
 * never read.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import java.util.Vector

/* Maps the scoring init result to the MIDI drawing data of the view model's scorer; robust-instrumented. */
class MidiDrawingMapper(private val viewModel: KtvAnchorViewModel) : Function<Int, Vector<*>?> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(it: Int): Vector<*>? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 4202)
        if (proxy.isSupported) {
            return proxy.result as Vector<*>?
        }
        // With no scorer on the view model the result is null and no drawing data is looked up.
        val scorer = viewModel.midiScorer ?: return null
        // This second patch check targets the scorer itself, so a patch on MidiScorer can supply
        // the drawing data in place of the audioFilterManager lookup.
        val scorerProxy = PatchProxy.proxy(arrayOf<Any>(), scorer, MidiScorer.patchRedirect, false, 4301)
        if (scorerProxy.isSupported) {
            return scorerProxy.result as Vector<*>?
        }
        // Null when the scorer has no audioFilterManager.
        return scorer.audioFilterManager?.midiDrawingData
    }

}
