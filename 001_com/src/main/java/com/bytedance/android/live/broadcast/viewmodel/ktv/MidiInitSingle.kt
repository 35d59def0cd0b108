/*
 * Single source that, on each subscription, asks the view model's scorer to load the song's
 * scoring sources and emits the returned code; its Int result has the type MidiDrawingMapper
 * takes.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/* Sets the song's MIDI and lyric files as scoring sources and emits the result code; anything but 0 is an error. */
class MidiInitSingle(private val viewModel: KtvAnchorViewModel, private val song: LiveMusicState) : SingleOnSubscribe<Int> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(it: SingleEmitter<Int>) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 4201).isSupported) {
            return
        }
        val scorer = viewModel.midiScorer
        var result: Int? = null
        if (scorer != null) {
            val midiPath = song.audioUrl
            val lyricsPath = song.title
            // Patch check on the scorer; a patched result stands in for the setScoringSources
            // call.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(midiPath, lyricsPath, 0.0), scorer, MidiScorer.patchRedirect, false, 4308)
            if (proxy.isSupported) {
                result = proxy.result as Int?
            } else {
                val zetaEngine = scorer.audioFilterManager
                result = zetaEngine?.setScoringSources(midiPath, lyricsPath, 0.0)
            }
        }
        // Null covers a missing scorer or audioFilterManager; a code such as -1 also signals
        // onError, and the return keeps onSuccess from being called after it.
        if (result == null || result != 0) {
            it.onError(Exception("init midi error"))
            return
        }
        it.onSuccess(result)
    }

}
