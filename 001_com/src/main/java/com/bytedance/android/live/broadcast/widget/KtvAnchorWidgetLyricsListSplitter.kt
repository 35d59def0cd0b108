/*
 * Converts each emitted list of lyric segments into an Observable of its elements, keeping the
 * order of the list.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object KtvAnchorWidgetLyricsListSplitter : Function<List<MidiSegmentModel>, ObservableSource<MidiSegmentModel>> {
    override fun apply(it: List<MidiSegmentModel>): ObservableSource<MidiSegmentModel> {
        val result = PatchProxy.proxy(arrayOf<Any>( it ), this, changeQuickRedirect, false, 4437)
        if (result.isSupported) {
            // The supported branch returns PatchProxy's result, cast to Observable, in place of
            // this conversion.
            return result.result as Observable<MidiSegmentModel>
        }
        // fromIterable walks the list only when the Observable is subscribed, so any changes made
        // to the list before subscription are the ones emitted.
        return Observable.fromIterable<MidiSegmentModel>(it)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
