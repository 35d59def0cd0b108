/*
 * Receives log events from the game side through BattleScorePair.logEvent and forwards them
 * unchanged to the host's IHostLog service.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostLog
import com.lanrotec.wgame.BattleScorePair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameLogger : BattleScorePair {
    /**
     * Resolved once when the logger is built, so every event goes to the same service instance.
     */
    private val hostLog =
        ServiceManager.getService(IHostLog::class.java)

    override fun logEvent(event: String?, params: Map<String, String>?) {
        if (PatchProxy.proxy(
                arrayOf(event, params), this,
                changeQuickRedirect, false, 40280
            ).isSupported
        ) {
            return
        }
        hostLog.logEvent(event, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
