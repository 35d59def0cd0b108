package com.bytedance.android.live.liveinteract.widget.widget

import android.view.View
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

/**
 * Ends the centre effect that PkResultLayout.showResult started: the effect goes away, and both
 * result icons grow from nothing to full size over the layout's animDuration, tilted by its
 * rotationOffset, while the scores show again.
 */
class PkResultDismissConsumer(private val layout: PkResultLayout) : Consumer<Long> {
    override fun accept(tick: Long) {
        layout.findView(R.id.result_center)?.visibility = View.GONE
        for (id in intArrayOf(R.id.iv_user_result, R.id.iv_guest_user_result)) {
            layout.findView(id)?.animate()
                ?.scaleX(1f)?.scaleY(1f)
                ?.rotation(layout.rotationOffset.toFloat())
                ?.setDuration(layout.animDuration.toLong())
                ?.start()
        }
        layout.findView(R.id.tv_user_score)?.visibility = View.VISIBLE
        layout.findView(R.id.tv_guest_user_score)?.visibility = View.VISIBLE
    }
}
