/*
 * A stateless RxJava Predicate that lets a list of lyric segments through only when it holds at
 * least one element.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

object KtvAnchorWidgetLyricsNotEmptyCheck : Predicate<List<MidiSegmentModel>> {
    override fun test(it: List<MidiSegmentModel>): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>( it ), this, changeQuickRedirect, false, 4436)
        if (result.isSupported) {
            // A supported PatchProxy call decides the outcome instead of the size test.
            return result.result as Boolean
        }
        // An empty list returns false, which drops it at a filter stage.
        return it.isNotEmpty()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
