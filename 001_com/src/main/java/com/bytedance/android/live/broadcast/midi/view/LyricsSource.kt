/*
 * Declares two Rx sources of MIDI segments: a Single list for a start–end span, and an Observable
 * taking one start time.
 */
package com.bytedance.android.live.broadcast.midi.view

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import io.reactivex.Observable
import io.reactivex.Single

interface LyricsSource {
    fun getLinesInRange(startMs: Long, endMs: Long): Single<List<MidiSegmentModel>>
    fun observeLine(startMs: Long): Observable<MidiSegmentModel>
}
