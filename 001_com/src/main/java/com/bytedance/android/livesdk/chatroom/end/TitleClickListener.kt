/*
 * Forwards a click on the live-end title to the widget, with the reservation's appointment and
 * anchor ids taken from the LiveEndInfo given at construction.
 */
package com.bytedance.android.livesdk.chatroom.end

import android.view.View
import com.bytedance.android.livesdk.chatroom.model.LiveEndInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleClickListener(private val widget: LiveEndTitleWidget, private val info: LiveEndInfo) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 18719).isSupported) {
            // Either id falls back to 0 when the reservation or that field is null.
            this.widget.onTitleClick(this.info.reservation?.appointmentId ?: 0L, this.info.reservation?.anchorId ?: 0L)
        }
    }
}
