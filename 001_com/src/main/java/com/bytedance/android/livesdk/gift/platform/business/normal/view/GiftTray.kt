/*
 * Exposes a NormalGiftTrack under the tray's names: callback is the track's sequenceCallback,
 * isIdle is its ready flag, and show, accepts and clear are play, merge and reset.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view

import android.content.Context
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.gift.platform.business.normal.track.NormalGiftTrack
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayAnimationView

/** A row of the gift tray: a gift track under the names the tray calls it by. */
class GiftTray(context: Context, parent: GiftTrayAnimationView, index: Int) : NormalGiftTrack(context, parent, index) {

    var callback: SequenceCallback?
        get() = sequenceCallback
        set(value) {
            sequenceCallback = value
        }

    val isIdle: Boolean
        get() = ready

    fun show(info: ComboGiftInfo) = play(info)

    /**
     * False when the row is idle, when its gift is already exiting, or when the key differs.
     */
    fun accepts(info: ComboGiftInfo): Boolean = merge(info)

    fun clear() = reset()

    /**
     * Cancels only the view's animator set, if any; the row's state is left as it is.
     */
    fun cancel() {
        view.animatorSet?.cancel()
    }
}
