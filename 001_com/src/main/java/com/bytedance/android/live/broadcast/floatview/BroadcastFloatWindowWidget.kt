/*
 * Shows the float window's content: a timer of the time since the window opened, and the room's
 * incoming messages. Each show makes a fresh message view and a float context marked SHOWING for
 * the given owner. It registers one listener for every type in MESSAGE_TYPES and starts a
 * one-second tick. dismiss undoes all of this, so show and dismiss are expected to alternate.
 * updateFloatWindow only draws while the context is SHOWING and belongs to the same owner.
 */
package com.bytedance.android.live.broadcast.floatview

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatContext
import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatDataContexts
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The anchor's float window while the broadcast goes on outside the app: how long the room has been
 * live, then the room's latest gifts and comments (BroadcastFloatMessageListener hands them on while
 * the window shows; a timer refreshes the time each second).
 */
class BroadcastFloatWindowWidget(context: Context, private val messageManager: IMessageManager?) {

    /**
     * The single shared float context: show creates it for the owner, and dismiss clears it.
     */
    @JvmField
    val contextFactory = BroadcastFloatDataContexts
    @JvmField
    val view: View = View.inflate(context, R.layout.ttlive_broadcast_float_window, null)
    /**
     * Set only between show and dismiss; addMessage outside that span drops the message.
     */
    var messageView: BroadcastFloatMessageView? = null
        private set
    private val durationView: TextView = view.findViewById(R.id.broadcast_float_duration)
    /**
     * The one listener instance is added for every type and removed with a single call in dismiss.
     */
    private val listener = BroadcastFloatMessageListener(this)
    private var timer: Disposable? = null
    /**
     * Taken from elapsed realtime at show, so the timer counts from the window opening and is not
     * affected by changes to the wall clock.
     */
    private var shownAt = 0L

    fun show(owner: Any?) {
        val messages = BroadcastFloatMessageView(view.context)
        view.findViewById<LinearLayout>(R.id.broadcast_float_messages).addView(messages)
        messageView = messages
        // Must be set before updateFloatWindow runs; otherwise its status check returns early and
        // the time stays blank until a tick.
        contextFactory.create(owner).floatStatus = BroadcastFloatContext.FloatStatus.SHOWING
        shownAt = SystemClock.elapsedRealtime()
        // With no message manager, no listeners are added and the window shows only the timer.
        MESSAGE_TYPES.forEach { messageManager?.addMessageListener(it.intType, listener) }
        updateFloatWindow(owner, false)
        // A one-second timer, resubscribed by repeat, gives a tick every second on the main
        // looper.
        timer = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.from(Looper.getMainLooper())).repeat()
                .subscribe(TimerTickConsumer(this), ErrorLogConsumer)
    }

    fun dismiss() {
        // Stopping the tick first keeps it from updating a window that is being torn down.
        timer?.dispose()
        timer = null
        messageManager?.removeMessageListener(listener)
        messageView?.clear()
        view.findViewById<LinearLayout>(R.id.broadcast_float_messages).removeAllViews()
        messageView = null
        // Sets the status to HIDDEN and drops the owner, so a late updateFloatWindow call returns
        // without drawing.
        contextFactory.clear()
    }

    fun addMessage(data: MessageData<BaseMessage>) {
        messageView?.addMessage(data)
    }

    /** Shows the time since the window opened, while it shows for owner; a tick counts on. */
    fun updateFloatWindow(owner: Any?, tick: Boolean) {
        // Compares the owner by identity with the one given to create; a different owner, or no
        // context, means no update.
        if (owner !== contextFactory.owner || BroadcastFloatDataContexts.getFloatStatus() != BroadcastFloatContext.FloatStatus.SHOWING) {
            return
        }
        // Example: 125 s after show this gives "02:05"; minutes are not capped, so 3725 s gives
        // "62:05".
        val seconds = (SystemClock.elapsedRealtime() - shownAt) / 1000
        durationView.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        /** The kinds of message the window shows. */
        @JvmField
        val MESSAGE_TYPES = listOf(MessageType.CHAT, MessageType.SCREEN, MessageType.MEMBER, MessageType.GIFT,
                MessageType.GIFT_GROUP, MessageType.FREE_CELL_GIFT_MESSAGE, MessageType.DOODLE_GIFT, MessageType.CONTROL,
                MessageType.REMIND, MessageType.LINK_MIC)
    }
}
