package com.bytedance.android.live.broadcast.bgbroadcast.game

/**
 * Where the game broadcast tells the anchor about its sound: a message shown for a while, and the
 * sound's state (3: another app has the microphone; DelayedStateCheck sets it back).
 */
interface GameAudioCallback {
    val state: Int

    /** Shows ([show]) or clears the message, and sets the state. */
    fun update(show: Boolean, message: String?, state: Int)

    /** A prompt shows ([show]) or is gone: its message and state, as update. */
    fun onPromptChanged(show: Boolean, message: String?, state: Int) = update(show, message, state)

    /** Shows ([show]) the message for [duration] ms, or clears it. */
    fun updateMessage(show: Boolean, message: String?, duration: Int)
}
