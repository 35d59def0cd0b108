/*
 * Click listener that opens the app's notification settings through BridgeUtils for the context it
 * was built with, falling back to the device's main Settings screen if that throws, then dismisses
 * the dialog.
 */
package com.bytedance.android.live.browser.jsbridge.notification

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PositiveClickListener(private val context: Context?) : DialogInterface.OnClickListener {

    override fun onClick(
        di: DialogInterface?,
        i: Int
    ) {
        val changeQuickRedirect = PositiveClickListener.changeQuickRedirect

        if (PatchProxy.proxy(arrayOf(di, i), this, changeQuickRedirect, false, 5742).isSupported) {
            return
        }
        try {
            BridgeUtils.openNotificationSettings(context)
        } catch (e: Exception) {
            // A null context skips both launches; the dialog is still dismissed.
            context?.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        di?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
