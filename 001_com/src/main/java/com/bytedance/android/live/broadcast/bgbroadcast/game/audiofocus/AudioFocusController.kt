/*
 * Offers a guide dialog to the broadcaster when recording is silenced and audio accessibility is
 * off. On construction it registers a listener with AudioFocusDispatcher; each conflict sends a
 * tracking event and posts a check to the main thread. show() builds the dialog once, reuses it,
 * and queues it with the dialog dispatcher, which decides when it appears. The button and dismiss
 * listeners call back into this controller, and release() removes the listener from the singleton
 * dispatcher.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.accessibility.AccessibilityChecker
import com.bytedance.android.live.broadcast.bgbroadcast.game.GameAudioCallback
import com.bytedance.android.live.broadcast.dialog.GuideDialogFactory
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogDispatcher
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.bytedance.android.livesdk.utils.SharedPrefsHolder
import com.bytedance.android.livesdkapi.depend.model.live.Room

class AudioFocusController(val context: Context, private val fragment: Fragment,
                           val dialogDispatcher: BroadcastDialogDispatcher,
                           val room: Room) {

    /**
     * Receives message updates: show() sets one, and the button listeners clear it; while null,
     * the updates are skipped.
     */
    var callback: GameAudioCallback? = null
    var dialog: LiveAlertDialog? = null
    /**
     * Set by show(); while true, later conflicts do not open the dialog again.
     */
    var showRequested = false
    var dialogShown = false
    /**
     * Conflict callbacks are posted through this handler so show() and its dialog work run on the
     * main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private val focusListener: AudioFocusListener

    init {
        focusListener = object : AudioFocusListener {
            override fun onRecordingResumed() {}
            override fun onRecordingConflict() {
                handler.post(object : Runnable {
                    override fun run() {
                        // Both conditions are read when the post runs, so a show() that ran in
                        // between still prevents a second request.
                        if (!showRequested
                                && !AccessibilityChecker.isAudioAccessibilityEnabled(context)) {
                            show()
                        }
                    }
                })
                // The event is sent on every conflict, even when no dialog is requested.
                val params: MutableMap<String, String> = HashMap()
                params.put("anchor_id", room.ownerUserId.toString())
                params.put("room_id", room.idStr)
                EventTracker.getInstance().sendEvent("livesdk_microphone_conflict",
                        params)
            }
        }
        AudioFocusDispatcher.addListener(focusListener)
    }

    /** The broadcast's screen goes: the controller hears no more conflicts. */
    fun release() {
        AudioFocusDispatcher.removeListener(focusListener)
    }

    fun show() {
        showRequested = true
        // Built once; later show() calls reuse the same dialog and listeners.
        if (dialog == null) {
            val guideDialog: LiveAlertDialog = GuideDialogFactory.createDialog(context)
            guideDialog.setButtonListeners(
                    DismissClickListener(guideDialog, this),
                    AccessibilitySettingsClickListener(guideDialog, this))
            guideDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface?) {
                    dialogDispatcher.onDialogDismissed()
                }
            })
            dialog = guideDialog
        }
        // Display is deferred until the dispatcher calls the observer; dialog?.apply skips the
        // work if the dialog is null by then.
        dialogDispatcher.enqueue(4,
                fragment, object : Observer<Int> {
            override fun onChanged(o: Int?) {
                dialog?.apply {
                    dialogShown = true
                    // Inside apply, this resolves to the dialog's show(), not the controller's, so
                    // it does not recurse.
                    show()
                    dialogDispatcher.addDialog(this)
                    val params: MutableMap<String, String> = HashMap()
                    params.put("anchor_id", room.ownerUserId.toString())
                    params.put("room_id", room.idStr)
                    EventTracker.getInstance().sendEvent(
                            "livesdk_microphone_accessibility_popups_show",
                            params)
                }
            }
        })
        // The message and the saved flag are set as soon as show() runs, before the dispatcher
        // displays the dialog.
        callback?.updateMessage(true, context.getString(2131569781), 1000)
        SharedPrefsHolder.getPrefs().edit()
                .putBoolean("audio_record_focus_lost", true).apply()
    }
}
