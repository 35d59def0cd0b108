/*
 * Success counterpart of MidiErrorConsumer: posts each segment list it receives to midiSegments,
 * unless a PatchProxy patch runs instead; its input type matches MidiLyricsMapper's output.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Posts the midi segment list to the view model; Robust-instrumented. */
class MidiLyricsConsumer(private val viewModel: KtvAnchorViewModel) : Consumer<List<MidiSegmentModel>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: List<MidiSegmentModel>) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 4205).isSupported) {
            return
        }
        viewModel.midiSegments.postValue(it)
    }

}
