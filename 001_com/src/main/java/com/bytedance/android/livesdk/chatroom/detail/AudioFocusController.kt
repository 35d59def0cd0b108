/*
 * Mutes and unmutes a room's sound as the system audio focus changes. requestFocus and
 * abandonFocus register and unregister a single AudioFocusListener with AudioManager and flip
 * isFocusRequested. The listener always records each change in focusState, but it acts only while
 * isFocusRequested is true: it stamps or clears mutedAt, tells the Callback and calls muteControl.
 * context, muteControl and callback are plain fields read at each change, so changes that arrive
 * while they are null go unreported.
 */
package com.bytedance.android.livesdk.chatroom.detail

import android.content.Context
import android.media.AudioManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bytedance.android.live.core.utils.isAnyOf
import com.bytedance.android.livesdkapi.view.MuteControl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AudioFocusController {

    /** Told when a focus change mutes or unmutes the room's sound. */
    interface Callback {
        fun onMuteStateChanged(muted: Boolean, context: Context?)
    }

    /**
     * Used to reach the AudioManager and, on regain, to check the activity's lifecycle; while it
     * is null, requestFocus returns false.
     */
    var context: Context? = null
    var muteControl: MuteControl? = null
    var callback: Callback? = null

    /** The last AudioManager focus-change code. */
    var focusState = 0
    /**
     * Gates the listener, so changes after abandonFocus only update focusState.
     */
    var isFocusRequested = false

    /** When (ms) a focus loss muted the room; -1 while not muted. */
    var mutedAt = -1L

    /** Whether the room's sound follows the audio focus (set once focus has changed). */
    var isAudioActive = false

    /**
     * A single instance is kept so that abandonFocus unregisters the same object that requestFocus
     * registered.
     */
    private val listener = AudioFocusListener(this)

    fun updateAudioState(active: Boolean) {
        isAudioActive = active
    }

    /** Asks the system for the music stream's focus; the answer's changes then reach the listener. */
    fun requestFocus(): Boolean {
        // Returns false without asking when context is null or yields no AudioManager.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        @Suppress("DEPRECATION")
        val granted = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        // Set even when the request is denied, while focusState moves to gain only when it is
        // granted.
        isFocusRequested = true
        if (granted) {
            focusState = AudioManager.AUDIOFOCUS_GAIN
        }
        return granted
    }

    fun abandonFocus() {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(listener)
        isFocusRequested = false
    }

    class AudioFocusListener constructor(

        private val controller: AudioFocusController
    ) : AudioManager.OnAudioFocusChangeListener {

        /**
         * i is the AudioManager focus-change code passed in by the system.
         */
        override fun onAudioFocusChange(i: Int) {
            if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, redirect, false, 18479).isSupported) {
                this.controller.focusState = i
                if (this.controller.isFocusRequested) {
                    this.controller.updateAudioState(true)
                    // -2 and -3 are the transient loss codes, with and without permission to duck.
                    // Both mute exactly as a full loss does.
                    if (Integer.valueOf(i).isAnyOf(
                            Integer.valueOf(-2),
                            Integer.valueOf(-3)
                        )
                    ) {
                        // Example: a loss at 1000000 ms stores 1000000, and a later regain that
                        // passes the lifecycle check resets it to -1.
                        this.controller.mutedAt = System.currentTimeMillis()
                        val callback = this.controller.callback
                        if (callback != null) {
                            callback.onMuteStateChanged(true, this.controller.context)
                        }
                        val muteControl = this.controller.muteControl
                        if (muteControl != null) {
                            muteControl.mute()
                        }
                    } else if (i == 1) {
                        // On regaining focus (1), the room unmutes unless the context is a
                        // FragmentActivity below RESUMED. In that case the method returns, and
                        // mutedAt, the callback and muteControl stay as the loss left them.
                        var context: Context? = this.controller.context
                        // A context that isn't a FragmentActivity skips the lifecycle check and
                        // always unmutes.
                        if (context !is FragmentActivity) {
                            context = null
                        }
                        val fragmentActivity = context as FragmentActivity?
                        if (fragmentActivity != null) {
                            val lifecycle = fragmentActivity.lifecycle
                            if (lifecycle != null) {
                                val currentState = lifecycle.currentState
                                if (currentState != null && !currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    return
                                }
                            }
                        }
                        this.controller.mutedAt = -1L
                        val callback2 = this.controller.callback
                        if (callback2 != null) {
                            callback2.onMuteStateChanged(false, this.controller.context)
                        }
                        val muteControl2 = this.controller.muteControl
                        if (muteControl2 != null) {
                            muteControl2.unmute()
                        }
                    } else if (i == -1) {
                        // -1 is a permanent loss and mutes the same way. Any code not handled here
                        // is only stored in focusState.
                        this.controller.mutedAt = System.currentTimeMillis()
                        val callback3 = this.controller.callback
                        if (callback3 != null) {
                            callback3.onMuteStateChanged(true, this.controller.context)
                        }
                        val muteControl3 = this.controller.muteControl
                        if (muteControl3 != null) {
                            muteControl3.mute()
                        }
                    }
                }
            }
        }

        companion object {

            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }
}
