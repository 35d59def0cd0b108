/*
 * Shows gift messages on a main tray and a list of ordinary trays, with the shared
 * GiftMessageQueue holding messages that are still waiting. showGift queues a converted message
 * and then places the head of the queue. It first offers the head to trays that accept it, then
 * shows it on an idle ordinary tray, and last on an idle main tray, which pauses MessageManager.
 * When a tray finishes, its SequenceCallback either moves the queue on or reports to the
 * idle-state listener that the whole view is idle. handleMessage feeds MessageManager messages
 * straight to the main tray, and release or detaching empties the queue and frees the trays.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.GiftStateListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.anim.GiftMessageHelper
import com.bytedance.android.livesdk.gift.platform.business.normal.view.GiftTray
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceLocator
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec
import com.bytedance.android.livesdk.message.IMessage
import com.bytedance.android.livesdk.message.MessageListener
import com.bytedance.android.livesdk.message.MessageManager
import com.bytedance.android.livesdk.message.model.ClearTrayMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdk.utils.extensions.isTrue

/**
 * 礼物托盘动画视图，包含一个主托盘和一组普通托盘。
 */
class GiftTrayAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), MessageListener {

    /**
     * The main tray. It reports to idleCallback, and handleMessage writes to it directly without
     * going through the queue.
     */
    val mainTray = GiftTray(context, this, 2)
    /**
     * The ordinary trays. init fills this list, and every tray in it shares callback and the
     * queue.
     */
    val trays = mutableListOf<GiftTray>()

    var anchor: User? = null
    var isPortrait = true

    private val viewContext: Context = context

    /**
     * Shared by the ordinary trays. onEnd hands the queue head to an idle tray. When the queue is
     * empty and the whole view is idle, it reports the idle state to the listener.
     */
    val callback: SequenceCallback = object : SequenceCallback {
        override fun onBegin() {
            onGiftTrayIdleStateListener?.onEnd()
        }

        override fun onEnd() {
            val peek = GiftMessageQueue.peek()
            if (peek != null) {
                for (tray in trays) {
                    if (tray.isIdle) {
                        GiftMessageQueue.remove(peek)
                        tray.show(peek)
                    }
                }
            } else if (isIdle) {
                onGiftTrayIdleStateListener?.onStart()
            }
        }
    }

    var pendingCallback: ComboListener? = null

    var comboCallback: ComboListener? = null

    /**
     * Set on the main tray. showGift pauses MessageManager when it uses this tray, so onEnd lifts
     * the pause first. It then clears the pending messages if there are any, and otherwise reports
     * idle when the whole view is idle.
     */
    val idleCallback = object : SequenceCallback {
        override fun onBegin() {
            onGiftTrayIdleStateListener?.onEnd()
        }

        override fun onEnd() {
            MessageManager.getInstance().isPaused = false
            if (MessageManager.getInstance().hasPending) {
                MessageManager.getInstance().clearPending()
            } else if (isIdle) {
                onGiftTrayIdleStateListener?.onStart()
            }
        }
    }

    private var onGiftTrayIdleStateListener: GiftStateListener? = null

    private val strategy: GiftResourceSpec = GiftResourceLocator.locate()
    private val isStrategyEnabled: Boolean = false

    init {
        // repeat(1) builds exactly one ordinary tray. A larger count would add more trays on the
        // same callback.
        repeat(1) {
            val tray = GiftTray(viewContext, this, 1)
            tray.callback = callback
            trays += tray
        }

        mainTray.callback = idleCallback
        MessageManager.getInstance().addMessageListener(0, this)
    }

    /**
     * Clears every MessageManager listener, not only this view, and empties the shared queue
     * before the trays are released.
     */
    fun release() {
        MessageManager.getInstance().clearListeners()
        GiftMessageQueue.clear()
        trays.forEach {
            it.release()
        }
        mainTray.release()
    }

    /**
     * A ClearTrayMessage only empties the main tray and returns true. Any other message that
     * convertMessage turns into info replaces what the main tray shows. Every other path returns
     * false, even when something was shown.
     */
    override fun handleMessage(message: IMessage): Boolean {
        if (message is ClearTrayMessage) {
            mainTray.clear()
            return true
        }

        var info = GiftMessageQueue.convertMessage(message, anchor)
        if (info != null) {
            mainTray.clear()
            mainTray.show(info)
            if (isTrue(isStrategyEnabled)) {
                if (!isPortrait) {
                    GiftMessageHelper.postSelfGiftMessage(info, strategy)
                }
            }
        }
        return false
    }

    /**
     * The message is queued before anything is placed, so peek may return an older message than
     * the one just added. Each branch that places the head removes it so it is not placed twice.
     * Example: the ordinary tray is busy, no tray accepts the head, nothing is pending and the
     * main tray is idle. The head then goes to the main tray and MessageManager stays paused until
     * idleCallback.onEnd.
     */
    fun showGift(message: GiftMessage3, gift: Gift, anchor: User) {
        GiftMessageQueue.addMessage(GiftMessageQueue.convert(message, gift, anchor))

        val peek = GiftMessageQueue.peek()
        if (peek != null) {
            if (isTrue(isStrategyEnabled)) {
                if (!isPortrait) {
                    GiftMessageHelper.postSelfGiftMessage(peek, strategy)
                }
            }
            for (tray in trays) {
                if (tray.accepts(peek)) {
                    GiftMessageQueue.remove(peek)
                    return
                }
            }
            // The main tray is considered only while MessageManager has nothing pending.
            if (!MessageManager.getInstance().hasPending && mainTray.accepts(peek)) {
                GiftMessageQueue.remove(peek)
                return
            }
            for (tray in trays) {
                if (tray.isIdle) {
                    tray.show(peek)
                    GiftMessageQueue.remove(peek)
                    return
                }
            }
            if (!MessageManager.getInstance().hasPending && mainTray.isIdle) {
                mainTray.show(peek)
                // Pausing here stops handleMessage from overwriting the main tray while it is
                // showing this queued gift.
                MessageManager.getInstance().isPaused = true
                GiftMessageQueue.remove(peek)
            }
        }
    }

    /**
     * True only when both kinds of tray are idle and this FrameLayout has no child views.
     */
    val isIdle: Boolean
        get() = mainTray.isIdle && trays.all { it.isIdle } && childCount == 0

    fun getOnGiftTrayIdleStateListener(): GiftStateListener? {
        return onGiftTrayIdleStateListener
    }

    /**
     * Unlike release, this also unregisters this listener and cancels each tray as well as
     * releasing it.
     */
    override fun onDetachedFromWindow() {
        MessageManager.getInstance().clearListeners()
        MessageManager.getInstance().removeMessageListener(this)
        GiftMessageQueue.clear()
        trays.forEach {
            it.cancel()
            it.release()
        }
        mainTray.release()
        mainTray.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnGiftTrayIdleStateListener(listener: GiftStateListener?) {
        onGiftTrayIdleStateListener = listener
    }
}
