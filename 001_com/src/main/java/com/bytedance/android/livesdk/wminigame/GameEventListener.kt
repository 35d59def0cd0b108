/*
 * Maps game lifecycle events from the BattleScorePairInRoom callback onto actions of the owning
 * WMiniGameControlWidget.
 */
package com.bytedance.android.livesdk.wminigame

import android.os.Bundle
import com.lanrotec.wgame.BattleScorePairInRoom
import com.lanrotec.wgame.BattleScorePairInRoom.Pending
import com.lanrotec.wgame.Page
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameEventListener(private val widget: WMiniGameControlWidget) :
    BattleScorePairInRoom {

    override fun onEvent(state: Pending?, page: Page?, bundle: Bundle?) {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (PatchProxy.proxy(
                arrayOf(state, page, bundle), this,
                changeQuickRedirect, false, 40288
            ).isSupported
        ) {
            return
        }

        // Exit stops the game through stopGame(true). FirstFrame does nothing if the widget has no
        // surfaceController. Any other state is ignored.
        if (state == Pending.Exit) {
            widget.stopGame(true)
        }
        // 游戏渲染出第一帧后，把直播画面缩成右下角的小窗
        if (state == Pending.FirstFrame) {
            widget.surfaceController?.inflateSurface()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
