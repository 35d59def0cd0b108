/*
 * Permission callback that starts a video talk for VideoTalkRoomGuestWidget once permissions are
 * granted. onGranted forwards id, extra and code. If the live resource plugin is installed, it
 * initialises the broadcast service and calls startTalk on the widget's talk presenter right away.
 * Otherwise it requests the install and gives the same three values to ShortVideoPreloadCallback,
 * which starts the talk later. onDenied does nothing beyond its proxy check.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PermissionGrantHandler internal constructor(
    private val widget: VideoTalkRoomGuestWidget,
    private val id: Long,
    private val extra: String,
    private val code: Int
) : PermissionMessages {

    override fun onGranted(vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 14182).isSupported) {
            return
        }
        // Two proxy checks are made against the widget's redirect with the same arguments, and the
        // talk logic runs only when neither reports isSupported.
        if (!PatchProxy.proxy(arrayOf<Any?>(this.id, this.extra, this.code), this.widget, VideoTalkRoomGuestWidget.changeQuickRedirect, false, 14209).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(this.id, this.extra, this.code), this.widget, VideoTalkRoomGuestWidget.changeQuickRedirect, false, 14240).isSupported) {
                if (PluginResources.LiveResource.isInstalled()) {
                    val iBroadcastService = ServiceManager.getService(IBroadcastService::class.java)
                    // A missing broadcast service only skips init; startTalk still runs.
                    if (iBroadcastService != null) {
                        iBroadcastService.init()
                    }
                    this.widget.talkPresenter().startTalk(this.id, this.extra, this.code)
                    return
                }
                // Installs the plugin first, the talk starts from the install callback.
                PluginResources.LiveResource.checkInstall(this.widget.context, "interact", ShortVideoPreloadCallback(this.widget, this.id, this.extra, this.code))
            }
        }
    }

    override fun onDenied(vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 14181).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
