/*
 * Restart button handler for a live-restart alert: it closes the dialog, logs
 * restart_live_alert_click, syncs the effect preview's video mode with the current live mode, then
 * restarts the given room.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartLiveWidgetRestartListener(private val `this$0`: StartLiveWidget, private val `$room`: Room?) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5200).isSupported) {
            return
        }
        dialog.dismiss()
        `this$0`.logEvent("restart_live_alert_click")
        val effectProxy = `this$0`.effectPreviewProxy
        // With no effect proxy the mode sync is skipped, but the restart still runs.
        if (effectProxy != null) {
            val value = `this$0`.getLiveModeViewModel().getLiveMode().value
            // Only LiveMode.VIDEO turns video mode on; any other or null mode turns it off.
            effectProxy.setVideoMode(value === LiveMode.VIDEO)
        }
        // The room must be non-null by click time, or !! throws.
        `this$0`.restartLive(`$room`!!)
    }
}
