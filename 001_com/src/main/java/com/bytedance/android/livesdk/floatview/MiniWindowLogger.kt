/*
 * Reports the small-window analytics events through the EventTracker singleton, using one lazily
 * created instance reached via the companion's instance getter. Every event sends roomId
 * "live_view", event page "live_detail" and Room::class.java, and the click-type events add
 * groupId "click". The send* methods consult PatchProxy first and return early when it is
 * supported. show and clickSetting skip that check, and clickSetting delegates to sendSettingOpen.
 */
package com.bytedance.android.livesdk.floatview

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams2
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The private constructor leaves lazyInstance as the only creator outside a patch.
 */
class MiniWindowLogger private constructor() {
    fun sendGuideShow() {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28575)
        if (patch.isSupported) {
            return
        }
        // FloatWindowGuide.showGuideDialog calls this right after the guide dialog appears.
        EventTracker.getInstance()
                .log("mini_window_guide_show", null, ReportBuilder().roomId("live_view").eventPage("live_detail"), EventParams2("out", ""), Room::class.java)
    }

    fun sendSettingOpen(fromPage: String) {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(fromPage),
                this, changeQuickRedirect, false, 28579)
        if (patch.isSupported) {
            return
        }
        // The only event with an extra map: request_page carries fromPage, which clickSetting
        // fills with "live_detail".
        EventTracker.getInstance()
                .log("mini_window_setting_open", hashMapOf("request_page" to fromPage),
                        ReportBuilder().roomId("live_view").eventPage("live_detail").groupId("click"), EventParams2("out", ""), Room::class.java)
    }

    fun sendReturnFull(type: String, ownerId: String?) {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(type, ownerId),
                this, changeQuickRedirect, false, 28576)
        if (patch.isSupported) {
            return
        }
        // The caller's type and ownerId replace the fixed "out", "" pair, and ownerId may be null.
        EventTracker.getInstance()
                .log("mini_window_return_full", null, ReportBuilder().roomId("live_view").eventPage("live_detail"), EventParams2(type, ownerId), Room::class.java)
    }

    /** The play setting button showed on the toolbar. */
    fun show() {
        // Logs directly with no PatchProxy check, unlike the send* methods.
        EventTracker.getInstance()
                .log("mini_window_setting_show", null, ReportBuilder().roomId("live_view").eventPage("live_detail"), EventParams2("out", ""), Room::class.java)
    }

    /** The play setting button was clicked: its settings open. */
    fun clickSetting() {
        sendSettingOpen("live_detail")
    }

    fun sendExitBackground() {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28574)
        if (patch.isSupported) {
            return
        }
        // The event name goes out exactly as written, so reports match on this literal.
        EventTracker.getInstance()
                .log("live_exit_backgroud", null, ReportBuilder().roomId("live_view").eventPage("live_detail").groupId("click"), EventParams2("out", ""), Room::class.java)
    }


    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the logger is built once, on the first read of
         * instance.
         */
        private val lazyInstance: MiniWindowLogger
                by lazy {
                    var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                            this, instanceFactoryChangeQuickRedirect, false, 28567)
                    if (patch.isSupported) {
                        return@lazy patch.result as MiniWindowLogger
                    }
                    MiniWindowLogger()
                }

        @JvmStatic
        val instance: MiniWindowLogger
            get() {
                // The getter checks its own redirect before falling back to the lazy instance.
                var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                        this, companionChangeQuickRedirect, false, 28568)
                if (patch.isSupported) {
                    return patch.result as MiniWindowLogger
                }
                return lazyInstance
            }


        /**
         * Each of the three fields serves different calls: the getter, the lazy factory and the
         * instance methods each pass their own.
         */
        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var instanceFactoryChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
