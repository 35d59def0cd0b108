/*
 * Builds the live broadcast's guide dialogs from LiveAlertDialog.Builder, and supplies the click
 * listeners that the accessibility guide's buttons use. Only createDialog and the listener objects
 * check PatchProxy first, each with its own number, and skip their own work when it reports the
 * call as supported. createDialog wires its buttons to listeners that do nothing but dismiss, then
 * loads a configured image into the dialog's custom view before returning it.
 */
package com.bytedance.android.live.broadcast.dialog

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageView
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.PatchProxy

object GuideDialogFactory {
    fun createDialog(context: Context): LiveAlertDialog {
        // When PatchProxy handles the call, its result is cast to LiveAlertDialog and returned,
        // and no dialog is built here.
        val result = PatchProxy.proxy(arrayOf(context), this, redirect, false, 1639)
        if (result.isSupported) {
            return result.result as LiveAlertDialog
        }
        // The dialog is marked neither cancelable nor cancelable by touching outside, and both of
        // its buttons go to listeners that only dismiss it.
        val dialog = LiveAlertDialog.Builder(context, 2)
                .setLayout(R.layout.layout_dialog_image).setTitle(2131569780).setMessage(2131569779).setGravity(Gravity.START)
                .setPositiveButton(2131569777, DismissDialogClickListener)
                .setNegativeButton(2131569778, DismissDialogClickListenerB)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
        // The cast needs layout_dialog_image to give the dialog an ImageView as its custom view,
        // or it throws ClassCastException; the same setting value is passed both as the image and
        // as the only entry of the list.
        ImageLoader.loadImage(dialog.customView as ImageView, LiveConfigSettingKeys.LIVE_ACCESSIBILITY_GUIDE_RES.value, arrayListOf<String>(
                LiveConfigSettingKeys.LIVE_ACCESSIBILITY_GUIDE_RES.value), 0)
        return dialog
    }

    /** The guide a plugged-in headset brings up in a game broadcast: one button, which leaves headset mode. */
    fun createHeadsetSupportDialog(context: Context): LiveAlertDialog =
            LiveAlertDialog.Builder(context, 1)
                    .setTitle(R.string.ttlive_headset_support_title)
                    .setMessage(R.string.ttlive_headset_support_message)
                    .setPositiveButton(R.string.ttlive_headset_support_button, null)
                    .setCancelable(false)
                    .create()

    /** The prompt a quiet microphone brings up in a game broadcast: turn its volume up, or close. */
    fun createMicVolumeAdjustDialog(context: Context): LiveAlertDialog =
            LiveAlertDialog.Builder(context, 2)
                    .setTitle(R.string.ttlive_mic_volume_low_title)
                    .setMessage(2131572561)
                    .setPositiveButton(R.string.ttlive_mic_volume_low_ok, null)
                    .setNegativeButton(R.string.ttlive_cancel, null)
                    .create()

    /**
     * Every listener object is a single shared instance, so any number of dialogs can use it; it
     * closes whichever dialog it was clicked in.
     */
    object DismissDialogClickListener : DialogInterface.OnClickListener {
        var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, redirect, false, 1633).isSupported) {
                return
            }
            dialog.dismiss()
        }

    }

    object DismissDialogClickListenerB : DialogInterface.OnClickListener {
        var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, redirect, false, 1634).isSupported) {
                return
            }
            dialog.dismiss()
        }
    }

    object DismissDialogClickListenerC : DialogInterface.OnClickListener {
        var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, redirect, false, 1635).isSupported) {
                return
            }
            dialog.dismiss()
        }
    }

    object DismissDialogClickListenerD : DialogInterface.OnClickListener {
        var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, redirect, false, 1636).isSupported) {
                return
            }
            dialog.dismiss()
        }
    }

    /**
     * The redirect that createDialog hands to PatchProxy; it stays null until something assigns
     * it.
     */
    var redirect: com.meituan.robust.ChangeQuickRedirect? = null
}
