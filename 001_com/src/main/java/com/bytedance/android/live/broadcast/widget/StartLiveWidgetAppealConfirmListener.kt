/*
 * Handles the appeal dialog's confirm button: it closes the dialog, then logs a
 * livesdk_live_appeal_popup_click event tagged with the user's sec uid and a confirm result.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.livesdk.analytics.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartLiveWidgetAppealConfirmListener(private val `$user`: CurrentUser) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the patch hook reports a supported replacement, both the dismissal and the logging
        // are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5199).isSupported) {
            return
        }
        dialog.dismiss()
        val params = HashMap<String, String>()
        params.put("_param_live_platform", "live")
        // The user is captured at construction, so the id logged is the one passed in.
        params.put("anchor_id", `$user`.getSecUid())
        params.put("result", "confirm")
        EventTracker.getInstance().logEvent("livesdk_live_appeal_popup_click", params)
    }
}
