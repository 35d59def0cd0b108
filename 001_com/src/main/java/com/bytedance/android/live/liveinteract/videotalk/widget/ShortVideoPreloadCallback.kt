/*
 * Plugin install listener that finishes starting a video talk after the live resource plugin is
 * installed. onSuccess preloads the plugin resources and subscribes to the broadcast service's
 * short video resource load. Each value that Observable emits reaches ShortVideoResConsumer, which
 * initialises the service and calls startTalk with the id, extra and code kept from construction.
 * Load errors go to NoOpErrorConsumer and are dropped, and onFail does nothing, so in those cases
 * no talk starts.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ShortVideoPreloadCallback internal constructor(
    private val widget: VideoTalkRoomGuestWidget,
    private val id: Long,
    private val extra: String,
    private val code: Int
) : IHostPlugin.PluginInstallListener {

    override fun onSuccess(packageName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 14178).isSupported) {
            return
        }
        PluginResources.LiveResource.preload()
        val iBroadcastService = ServiceManager.getService(IBroadcastService::class.java)
        // With no broadcast service or a null Observable, nothing is subscribed and the talk never
        // starts.
        val loadShortVideoRes: Observable<Int>? = iBroadcastService?.loadShortVideoRes()
        if (loadShortVideoRes != null) {
            loadShortVideoRes.subscribe(ShortVideoResConsumer(this), NoOpErrorConsumer)
        }
    }

    override fun onFail(packageName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 14179).isSupported) {
            return
        }
    }

    // Starts the talk once the short video resources are loaded.
    private class ShortVideoResConsumer(private val callback: ShortVideoPreloadCallback) : Consumer<Int> {

        /**
         * startTalk runs once per emitted value; the value itself is not used.
         */
        override fun accept(num: Int) {
            if (!PatchProxy.proxy(arrayOf<Any?>(num), this, changeQuickRedirect, false, 14177).isSupported) {
                val iBroadcastService = ServiceManager.getService(IBroadcastService::class.java)
                if (iBroadcastService != null) {
                    iBroadcastService.init()
                }
                callback.widget.talkPresenter().startTalk(callback.id, callback.extra, callback.code)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Supplying an error consumer keeps RxJava from sending a load error to its global error
     * handler.
     */
    internal object NoOpErrorConsumer : Consumer<Throwable> {

        override fun accept(th: Throwable) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
