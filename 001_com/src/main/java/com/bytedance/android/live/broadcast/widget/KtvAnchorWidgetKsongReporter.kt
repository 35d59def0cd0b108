/*
 * Logs a KTV event under the "ksong" label each time an RxJava source emits a Long. The event
 * combines the widget's current room and song with the shared cross-room link mode and state.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class KtvAnchorWidgetKsongReporter(
    private val type: String,
    private val widget: KtvAnchorWidget
) : Consumer<Long> {
    /**
     * The emitted value is ignored; only its arrival triggers logging. When PatchProxy reports the
     * call as supported, nothing is logged.
     */
    override fun accept(it: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>( it ), this, changeQuickRedirect, false, 4447).isSupported) {
            return
        }
        // getViewModel is called again for each field, so every value is read from the view model
        // at emission time. type is passed through unchanged.
        BroadcastLogger.logKtvEvent(
            KtvAnchorWidget.getViewModel(widget).room().ownerUserId, KtvAnchorWidget.getViewModel(widget).room().id,
            type, "ksong",
            LinkCrossRoomDataHolder.getInstance().linkMode, LinkCrossRoomDataHolder.getInstance().linkState,
            KtvAnchorWidget.getViewModel(widget).currentSongId(), KtvAnchorWidget.getViewModel(widget).currentSongName()
        )
    }

    companion object {
        /**
         * Starts as null and is handed to PatchProxy on every accept call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
