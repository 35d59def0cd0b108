package com.bytedance.android.livesdk.chatroom.helper

import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.RoomContext

/** The room's web pages that the short-term bar opens (the portal's invitation and reward pages). */
object OfficialChannelInfo {

    /** The page at [url] as the SDK's web dialog, for the room of [dataContext]. */
    @JvmStatic
    fun createWebDialog(dataContext: RoomContext, url: String): BaseWebDialogFragment =
        ServiceManager.getService(BrowserService::class.java).buildWebDialog(url).build()
}
