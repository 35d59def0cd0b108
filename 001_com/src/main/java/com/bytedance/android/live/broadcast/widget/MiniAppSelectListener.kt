/*
 * Reacts to the mini app chosen in the panel that PreviewMiniAppWidget opens. A null card means
 * the selection was cleared, and a non-null card means one was picked. Each callback sets the mini
 * app count on the shared live info, shows or hides the red dot, updates the show-state property
 * and the tool icon, logs an add or delete event, stores the id on the widget, and then writes the
 * live info back.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.ImageView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.observable.Observer2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiniAppSelectListener(private val anchorId: Long, private val widget: PreviewMiniAppWidget) : Observer2<MiniAppCardInfo> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The body is skipped when an installed patch redirect reports that it supports this call.
     */
    override fun onChanged2(mpInfo: MiniAppCardInfo?) {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                arrayOf(mpInfo), this, patch, false, 4937
            ).isSupported
        ) {
            val liveInfo = widget.startLiveViewModel.liveInfo.value
            val drawableResourceId: Int
            if (mpInfo == null) {
                liveInfo?.setMiniAppCount(0)
                widget.miniAppView?.visibility = View.GONE
                // This reads widget.miniAppId before it is overwritten below, so the delete event
                // carries the id that was selected until now.
                val trackParams = mapOf("anchor_id" to anchorId.toString(), "mp_id" to widget.miniAppId)
                EventTracker.inst().sendLog("livesdk_mp_anchor_delete", trackParams)

                LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.setRaw(false)
                drawableResourceId = R.drawable.ttlive_ic_mini_app_unselect
            } else {
                liveInfo?.setMiniAppCount(1)
                widget.miniAppView?.visibility = View.VISIBLE
                val trackParams = mapOf("anchor_id" to anchorId.toString(), "mp_id" to mpInfo.id)
                EventTracker.inst().sendLog("livesdk_mp_anchor_add", trackParams)

                LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.setRaw(true)
                drawableResourceId = R.drawable.ttlive_ic_mini_app_select
            }
            val imageView = widget.findViewById(R.id.item_icon) as ImageView?
            imageView?.setImageDrawable(
                ResourceUtils.getAppDrawable(drawableResourceId)
            )
            // An empty id marks that no mini app is selected.
            widget.miniAppId = mpInfo?.id ?: ""
            // Reassigning the same, already mutated object makes the LiveData notify its observers
            // again, including the widget's observer that sets the alpha.
            widget.startLiveViewModel.liveInfo.value = liveInfo
        }
    }
}
