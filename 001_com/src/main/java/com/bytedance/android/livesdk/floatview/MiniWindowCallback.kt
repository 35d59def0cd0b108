/*
 * Handles state events from the mini float window: a click logs a return-to-full event, dismisses
 * the window through VideoFloatWindowManager and launches the host app, and a move sends a
 * tracking event. Dismiss, hide, show and position changes are ignored. Each active handler first
 * checks PatchProxy against patchRedirect.
 */
package com.bytedance.android.livesdk.floatview

import com.bytedance.android.live.service.HostContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams2
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.floatwindow.FloatWindowStateListener
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiniWindowCallback(private val manager: VideoFloatWindowManager): FloatWindowStateListener() {
    override fun onDismiss() {
}

    override fun onClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 28597).isSupported) {
            return
        }
        val logger: MiniWindowLogger = MiniWindowLogger.instance
        logger.sendReturnFull("out", "")
        // The window is dismissed before the app launch; a null application falls back to an empty
        // package name.
        manager.dismiss()
        PackageLauncher.launchApp(
            HostContext.getApplication(),
            HostContext.getApplication()?.packageName ?: ""
        )
    }

    override fun onMove() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28596).isSupported) {
            return
        }
        val log = MiniWindowLogger.instance
        // This check uses the logger's redirect, and the move event is sent only when that check
        // does not report the call as supported.
        if (!PatchProxy.proxy(arrayOf(), log, MiniWindowLogger.changeQuickRedirect, false, 28571)
                .isSupported
        ) {
            EventTracker.getInstance().sendLog(
                "livesdk_mini_window_move", null, ReportBuilder().roomId("live_view")
                    .eventType("live_detail").groupId("click"), EventParams2("out", ""),
                Room::class.java
            )
        }
    }

    override fun onHide() {}
    override fun onShow() {}
    override fun onPositionChanged(x: Int, y: Int) {}

    companion object{
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
