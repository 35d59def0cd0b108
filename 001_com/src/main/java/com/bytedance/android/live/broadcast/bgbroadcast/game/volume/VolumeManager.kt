/*
 * Turns VolumeDetector's events into UI. A LowVolumeEvent queues the mic-volume guide dialog
 * through dialogDispatcher and tells gameAudioCallback a prompt is active. A VolumeRecoveredEvent
 * cancels that queued prompt and clears it. dialogShowing is shared by the consumers and
 * listeners: it is set when a prompt is queued and cleared on dismiss or recovery, so only one
 * prompt is pending at a time.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.volume

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.bgbroadcast.game.GameAudioCallback
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioRecordStrategy
import com.bytedance.android.live.broadcast.dialog.GuideDialogFactory
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogDispatcher
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class VolumeManager(
        private val context: Context,
        private val fragment: Fragment,
        @JvmField val dialogDispatcher: BroadcastDialogDispatcher
) {

    @JvmField
    val logTag = "VolumeManager"
    @JvmField
    var volumeDialog: LiveAlertDialog? = null
    @JvmField
    var gameAudioCallback: GameAudioCallback? = null
    /**
     * Guard against queueing a second prompt. It is cleared by DialogDismissListener or
     * RecordingEventConsumer.
     */
    @JvmField
    var dialogShowing = false

    @JvmField
    var dialogSubscription: Disposable? = null
    @JvmField
    var dismissSubscription: Disposable? = null

    /**
     * Subscribes only if AudioRecordStrategy is enabled at construction. Otherwise both
     * subscriptions stay null and no event reaches this manager.
     */
    init {
        if (AudioRecordStrategy.isEnabled()) {
            dialogSubscription = EventBus.getInstance().register(LowVolumeEvent::class.java)
                    .subscribe(DialogEventConsumer())

            dismissSubscription = EventBus.getInstance().register(VolumeRecoveredEvent::class.java)
                    .subscribe(RecordingEventConsumer())
        }
    }

    // Shows the prompt dialog, at most once until it is dismissed.
    private inner class DialogEventConsumer : Consumer<LowVolumeEvent> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(event: LowVolumeEvent?) {
            if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 1143).isSupported) return

            if (PatchProxy.proxy(arrayOf(), this@VolumeManager, VolumeManager.changeQuickRedirect, false, 1148).isSupported) return

            if (dialogShowing) return

            this@VolumeManager.dialogShowing = true

            // The dialog is built once and reused for later prompts, keeping the same cancel and
            // dismiss listeners.
            if (this@VolumeManager.volumeDialog == null) {
                this@VolumeManager.volumeDialog = GuideDialogFactory.createMicVolumeAdjustDialog(this@VolumeManager.context)
                        .apply {
                            setOnCancelListener(DialogCancelListener(this, this@VolumeManager))
                            setOnDismissListener(DialogDismissListener(this@VolumeManager))
                        }
            }

            // The dialog is not shown here. The dispatcher later notifies DialogShowObserver.
            // RecordingEventConsumer checks and cancels the same key 6.
            this@VolumeManager.dialogDispatcher.enqueue(
                    6,
                    this@VolumeManager.fragment,
                    DialogShowObserver(this@VolumeManager)
            )

            // Reports the prompt as active together with its message text. The cancel and recovery
            // paths report false with the same code 1002.
            this@VolumeManager.gameAudioCallback?.onPromptChanged(
                    true,
                    this@VolumeManager.context.getString(2131572561),
                    1002
            )
        }
    }

    // Drops the pending prompt once the volume is back above the threshold.
    private inner class RecordingEventConsumer : Consumer<VolumeRecoveredEvent> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(event: VolumeRecoveredEvent?) {
            if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 1144).isSupported) return

            if (PatchProxy.proxy(arrayOf(), this@VolumeManager, VolumeManager.changeQuickRedirect, false, 1150).isSupported) return

            // Acts only while the prompt is still held by the dispatcher. After the user has
            // dismissed it, recovery changes nothing.
            if (dialogDispatcher.contains(6)) {
                dialogDispatcher.cancel(6)
                dialogShowing = false
                gameAudioCallback?.onPromptChanged(
                        false,
                        null,
                        1002
                )
            }
        }
    }

    /**
     * Click handler for the dialog's cancel action: it first reports the prompt inactive, then
     * dismisses.
     */
    private class DialogCancelListener(
            private val dialog: LiveAlertDialog,
            private val owner: VolumeManager
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 1145).isSupported) return

            owner.gameAudioCallback?.onPromptChanged(
                    false,
                    null,
                    1002
            )
            // Dismissing triggers DialogDismissListener, which clears dialogShowing and the
            // dispatcher entry.
            dialog.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs on any dismissal of the dialog, including the one DialogCancelListener triggers.
     */
    private class DialogDismissListener(
            private val owner: VolumeManager
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            if (PatchProxy.proxy(arrayOf(dialogInterface), this, changeQuickRedirect, false, 1146).isSupported) return

            // Clearing the flag allows the next LowVolumeEvent to queue a new prompt.
            owner.dialogShowing = false
            owner.dialogDispatcher.cancelCurrent()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Called by the dispatcher when the queued dialog may be shown. The Int value is not used.
     */
    private class DialogShowObserver(
            private val owner: VolumeManager
    ) : Observer<Int> {
        override fun onChanged(value: Int?) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 1147).isSupported) return

            owner.volumeDialog?.let {
                // The dialog is shown before it is handed to the dispatcher through addDialog.
                it.show()
                owner.dialogDispatcher.addDialog(it)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
