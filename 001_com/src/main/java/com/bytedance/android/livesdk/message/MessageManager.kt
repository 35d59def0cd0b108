package com.bytedance.android.livesdk.message

/**
 * The gift tray's message hand-off: a message dispatched here goes to the listeners in the order
 * of their keys, until one consumes it. While paused (the tray shows a queued gift) messages wait
 * as pending, and clearPending hands them on.
 */
class MessageManager private constructor() {

    var isPaused = false

    /** Set while gifts wait in the tray's queue; the queue's clear resets it. */
    var isGiftQueueActive = false

    private val pending = ArrayList<IMessage>()

    private val listeners = ArrayList<Pair<Int, MessageListener>>()

    val hasPending: Boolean
        get() = pending.isNotEmpty()

    fun addMessageListener(key: Int, listener: MessageListener) {
        if (listeners.any { it.second === listener }) {
            return
        }
        listeners.add(key to listener)
        listeners.sortBy { it.first }
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.removeAll { it.second === listener }
    }

    /** The tray is gone: nothing listens, waits, or holds the pause. */
    fun clearListeners() {
        listeners.clear()
        pending.clear()
        isPaused = false
    }

    /** True when a listener consumed the message; false when it waits or nobody took it. */
    fun dispatch(message: IMessage): Boolean {
        if (isPaused) {
            pending.add(message)
            return false
        }
        return deliver(message)
    }

    fun clearPending() {
        val waiting = ArrayList(pending)
        pending.clear()
        waiting.forEach { deliver(it) }
    }

    private fun deliver(message: IMessage): Boolean {
        for ((_, listener) in ArrayList(listeners)) {
            if (listener.handleMessage(message)) {
                return true
            }
        }
        return false
    }

    companion object {
        private val instance = MessageManager()

        @JvmStatic
        fun getInstance(): MessageManager = instance
    }
}
