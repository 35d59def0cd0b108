/*
 * Opens a full-screen web page for the given url from a StartLiveWidget dialog button, with a
 * shown title from the widget's string resources, then closes the dialog.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartLiveWidgetOpenWebListener(private val `this$0`: StartLiveWidget, private val url: String) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5198).isSupported) {
            return
        }
        // The browser service is looked up on each click rather than held by the listener.
        val service = ServiceManager.getService(BrowserService::class.java)
        // The page opens before dismissal and uses the widget's context for both launching and the
        // title lookup.
        service.buildFullScreenWebPage(`this$0`.context, url).setTitle(`this$0`.getContext().getResources().getString(2131570000)).setShowTitle(true).open()
        dialog.dismiss()
    }
}
