/*
 * Handles the result of fetching an effect list for the sticker panel. On success it starts a
 * channel fetch for that panel and passes the fetched effects to an EffectListCallback, which
 * merges them with the channel's effects. On failure it releases the panel.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse

class EffectListListener : FetchEffectListListener<Any> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(exceptionResult: ExceptionResult) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(exceptionResult), this, changeQuickRedirect, false, 9821)
        if (proxy.isSupported) {
            return
        } else {
            // A failed fetch only lets the sticker panel's lists go, so they load anew. The failure
            // details are not passed on.
            LiveEffectManager.provider.panelLoader().releasePanel(
                EffectConstants.STICKER_PANEL_TITLE
            )
        }
    }

    override fun onSuccess(result: Any?) {
        // The cast runs before the PatchProxy check, so a null or non-EffectListResponse result
        // throws even when the body would be skipped.
        val effectListResponse = result as EffectListResponse
        val proxy = PatchProxy.proxy(arrayOf<Any>(effectListResponse), this, changeQuickRedirect, false, 9820)
        if (proxy.isSupported) {
            return
        } else {
            val effectList =  effectListResponse.data
            // The callback keeps effectList, so that list is the one later merged or filtered once
            // the channel answers.
            LiveEffectManager.provider.panelLoader()
                .fetchChannel(
                    EffectConstants.STICKER_PANEL_TITLE,
                    EffectListCallback(effectList)
                )
        }
    }
}
