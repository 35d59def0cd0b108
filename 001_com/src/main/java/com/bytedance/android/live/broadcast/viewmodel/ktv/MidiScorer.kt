package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.meituan.robust.ChangeQuickRedirect
import com.ss.avframework.livestreamv2.filter.AudioFilterManager
import com.ss.avframework.livestreamv2.filter.IAudioFilterManager

/**
 * The KTV scorer of the song sung: the stream's audio filters, to which the song's MIDI and lyrics
 * are set as the scoring sources, and which give the MIDI's notes to draw.
 */
class MidiScorer(val audioFilterManager: IAudioFilterManager? = AudioFilterManager()) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
