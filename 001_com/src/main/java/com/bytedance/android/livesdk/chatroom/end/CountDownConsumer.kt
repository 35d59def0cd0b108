/*
 * Handles each tick of a seconds stream for the live-end count-down: it refreshes the tip text,
 * stores the remaining seconds on the widget and asks the data center to switch rooms on the last
 * tick.
 */
package com.bytedance.android.livesdk.chatroom.end

import com.bytedance.android.livesdk.R
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CountDownConsumer(
    private val widget: LiveEndTitleWidget,
    private val animateTitle: Boolean,
    private val totalSeconds: Long
) : Consumer<Long> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * With totalSeconds 5, tick 0 shows 4 and stores 5, while tick 4 shows 0, stores 1 and posts
     * the switch command. Ticks that arrive after the widget's view is no longer valid are
     * ignored.
     */
    override fun accept(currentSeconds: Long) {
        if (PatchProxy.proxy(arrayOf(currentSeconds), this, changeQuickRedirect, false, 18721).isSupported ||
            !widget.isViewValid
        ) {
            return
        }

        // Check if we need to animate title
        if (currentSeconds != null && currentSeconds == 0L && !animateTitle) {
            // Only on tick 0, and only when animateTitle is false.
            widget.checkSwitchSlideUpAnimator()
        }

        // Update timer text
        widget.contentView.findViewById<TextView>(R.id.live_end_count_down).text =
            ResourceUtils.getAppStringWithArgs(
                R.string.ttlive_end_swipe_up_play_next_rec_tip,
                totalSeconds - currentSeconds - 1
            )

        // Store remaining seconds
        widget.remainingSeconds = totalSeconds - currentSeconds

        // When countdown reaches 0, trigger "switch to next room" event
        if (totalSeconds - currentSeconds - 1 == 0L) {
            widget.dataCenter?.put("cmd_live_end_switch_to_next_room", true)
        }
    }
}
