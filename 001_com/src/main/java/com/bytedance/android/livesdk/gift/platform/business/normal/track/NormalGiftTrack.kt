package com.bytedance.android.livesdk.gift.platform.business.normal.track

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.GiftPlayListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.PhaseCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftView
import com.bytedance.android.livesdk.utils.DensityUtils

/**
 * One row of shown gifts (row [index], counted from 1 at the top of [parent]). A gift plays its
 * combo steps one by one; once none is pending it stays [STAY_MILLIS], then leaves, and the row
 * is ready again: the sequence callback's onEnd asks for the next gift. While the gift stays,
 * a later message of the same combo (same key) adds its steps.
 */
open class NormalGiftTrack(context: Context, private val parent: ViewGroup, private val index: Int) :
    PhaseCallback, GiftPlayListener {

    @JvmField
    var ready = true

    @JvmField
    var sequenceCallback: SequenceCallback? = null

    @JvmField
    var eventListener: ComboListener? = null

    @JvmField
    var orientation = 0

    var current: ComboGiftInfo? = null
        private set

    val view = GiftView(context)

    private val leave = Runnable { end() }
    private var leaving = false
    private var exiting = false

    init {
        view.setGiftPlayListener(this)
    }

    fun play(info: ComboGiftInfo) {
        reset()
        ready = false
        current = info
        info.showing = true
        if (info.remaining <= 0) {
            // the first step shows the count the gift's combo has reached
            info.comboCount = maxOf(info.comboCount - 1, 0)
            info.remaining = 1
        }
        eventListener?.let { view.setClickListener(it) }
        view.setRoomOrientation(orientation)
        if (view.parent == null) {
            val row = DensityUtils.dp2px(view.context, ROW_DP).toInt()
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, row, Gravity.TOP or Gravity.START)
            params.topMargin = (index - 1) * row
            parent.addView(view, params)
        }
        sequenceCallback?.onBegin()
        view.showGiftMessage(info, info.remaining > 0)
        view.showGiftInfo(this, info.remaining > 0)
    }

    /** Takes a message of the gift now shown (same key): its further steps play on this row. */
    fun merge(info: ComboGiftInfo): Boolean {
        val shown = current ?: return false
        if (ready || exiting || shown.key != info.key) {
            return false
        }
        shown.absorbCombo(info)
        if (leaving && shown.remaining > 0) {
            leaving = false
            view.removeCallbacks(leave)
            view.startCombo()
        }
        return true
    }

    /** A step starts: its count is applied and shown. */
    override fun onLeave() {
        val info = current ?: return
        info.advance()
        view.updateCombo(info.comboCount, info.remaining)
    }

    /** A step was shown; with none pending the gift stays, then leaves. */
    override fun onEnter() {
        val info = current ?: return
        if (info.remaining > 0) {
            return
        }
        leaving = true
        view.removeCallbacks(leave)
        view.postDelayed(leave, STAY_MILLIS)
    }

    override fun onReset() {
        current?.ended = true
    }

    private fun end() {
        leaving = false
        val info = current ?: return
        if (info.remaining > 0) {
            view.startCombo()
            return
        }
        exiting = true
        view.onComboEnd()
        view.onGiftEnd()
    }

    /** The gift left: the row is free for the next one. */
    override fun onPlayed() {
        if (ready) {
            return
        }
        finish()
        sequenceCallback?.onEnd()
    }

    private fun finish() {
        current?.showing = false
        current = null
        ready = true
        leaving = false
        exiting = false
        view.removeCallbacks(leave)
        view.resetGift()
        parent.removeView(view)
    }

    fun reset() {
        finish()
    }

    fun release() {
        view.removeCallbacks(leave)
        view.disposable?.dispose()
    }

    companion object {
        const val STAY_MILLIS = 2000L
        private const val ROW_DP = 48f
    }
}
