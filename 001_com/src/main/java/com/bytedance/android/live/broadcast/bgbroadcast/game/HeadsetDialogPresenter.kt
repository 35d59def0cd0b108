/*
 * Turns headset plug events into a headset mode: on plug-in it tells the callback the mode is on
 * and queues a guide dialog with the dispatcher; on unplug it turns the mode off and withdraws the
 * dialog. registerHeadsetReceiver reads the current plug state from the intent its registration
 * returns, and unregisterHeadsetReceiver undoes the registration. The dialogShown flag stops
 * repeated plug-ins from queueing the dialog twice.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import com.bytedance.android.live.broadcast.R

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.dialog.GuideDialogFactory
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogDispatcher
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HeadsetDialogPresenter(internal val context: Context, private val fragment: Fragment,
                             val dialogDispatcher: BroadcastDialogDispatcher) {
    /**
     * Built on the first showDialog and reused, so its listeners are attached once.
     */
    var dialog: LiveAlertDialog? = null
    /**
     * While true, showDialog returns at once; it is cleared by an unplug or by a registration that
     * finds no headset.
     */
    var dialogShown: Boolean = false
    var callback: GameAudioCallback? = null

    fun showDialog() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1058).isSupported) {
            return
        }
        if (dialogShown) {
            return
        }
        if (dialog == null) {
            val newDialog = GuideDialogFactory.createHeadsetSupportDialog(context)
            newDialog.setOnButtonClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1055).isSupported) {
                        return
                    }
                    // The button turns headset mode off, as an unplug does, then closes the
                    // dialog.
                    callback?.update(false, null, HEADSET_MODE)
                    newDialog.dismiss()
                }
            })
            newDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialogInterface: DialogInterface?) {
                    if (PatchProxy.proxy(arrayOf(dialogInterface), this, patchRedirect, false, 1056).isSupported) {
                        return
                    }
                    // Lets the dispatcher show its next queued dialog however this one closes.
                    dialogDispatcher.dispatchNext()
                }
            })
            dialog = newDialog
        }
        // The dispatcher calls onChanged when key 5's turn comes; the receiver cancels the same
        // key on unplug.
        dialogDispatcher.enqueue(5, fragment, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 1057).isSupported) {
                    return
                }
                dialog?.let { d ->
                    d.show()
                    dialogDispatcher.addDialog(d)
                }
            }
        })
        // The callback hears of headset mode at once, before the dialog appears.
        callback?.update(true, context.getString(R.string.ttlive_audio_mode_headset_toast), HEADSET_MODE)
        dialogShown = true
    }

    internal var receiverRegistered: Boolean = false
    fun registerHeadsetReceiver() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1061).isSupported) {
            return
        }
        val headsetFilter = IntentFilter()
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        // Set before the register call, so unregistering is attempted even if that call returns
        // null.
        receiverRegistered = true
        val registered = ReceiverRegistrar.register(context, headsetReceiver, headsetFilter)
        if (registered != null) {
            // In this broadcast 1 means plugged in and 0 unplugged; a missing extra reads as 0.
            val state = registered.getIntExtra("state", 0)
            if (state == 1) {
                showDialog()
            } else {
                dialogShown = false
            }
        }
    }

    /** The broadcast's screen goes: the headset is heard no more. */
    fun unregisterHeadsetReceiver() {
        // Guards against a second unregisterReceiver, which Android rejects with an exception.
        if (receiverRegistered) {
            receiverRegistered = false
            context.unregisterReceiver(headsetReceiver)
        }
    }

    internal val headsetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (PatchProxy.proxy(arrayOf(context, intent), this, patchRedirect, false, 1052).isSupported) {
                return
            }
            if (Intent.ACTION_HEADSET_PLUG == intent.action) {
                if (intent.hasExtra("state")) {
                    // Clearing dialogShown below lets the next plug-in queue the dialog again.
                    if (intent.getIntExtra("state", 0) == 0) {
                        // headset unplugged
                        dialogShown = false
                        callback?.update(false, null, HEADSET_MODE)
                        dialog?.dismiss()
                        dialogDispatcher.cancel(5)
                    } else {
                        if (intent.getIntExtra("state", 0) == 1) {
                            // headset plugged in
                            showDialog()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Mode code sent with every update this class makes to the callback.
         */
        private const val HEADSET_MODE = 1001
    }
}
