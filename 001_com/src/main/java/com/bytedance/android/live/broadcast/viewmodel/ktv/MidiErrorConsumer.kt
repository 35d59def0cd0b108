/*
 * Error path for MIDI scoring setup: disables scoring on the view model and posts null segments so
 * observers drop any earlier ones; the throwable is neither logged nor inspected.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Handles midi load error; turns scoring off and clears the midi segments; Robust-instrumented. */
class MidiErrorConsumer(private val viewModel: KtvAnchorViewModel) : Consumer<Throwable> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, patchRedirect, false, 4206).isSupported) {
            return
        }
        viewModel.setScoringEnabled(false)
        // Counterpart of MidiLyricsConsumer, which posts the parsed list on success.
        viewModel.midiSegments.postValue(null)
    }

}
