/*
 * Ties a single-player effect game to a DataCenter: the game observes KVData, and two nested
 * callbacks act on its state. RemoveFinishObserver detaches the game from the finish-command key,
 * and ClickListener reports a success state with result code 1 to the engine. Both lateinit fields
 * must be set before either callback runs, or Kotlin throws on access.
 */
package com.bytedance.android.live.broadcast.livegame.base

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EffectSinglePlayerGame : Observer<KVData> {

    private lateinit var effectGameEngine: EffectGameEngine

    lateinit var messageCenter: DataCenter

    override fun onChanged(kvData: KVData?) {
    }

    companion object {
        /**
         * When PatchProxy reports a call as supported, a patch has handled it and the method body
         * is skipped.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class RemoveFinishObserver(
        private val game: EffectSinglePlayerGame,
    ) : () -> Unit {
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3128).isSupported) return
            game.messageCenter.removeObserver("cmd_broadcast_game_finish", game)
        }

    }

    class ClickListener(private val game: EffectSinglePlayerGame) : View.OnClickListener {
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 3127).isSupported) return
            game.effectGameEngine.onStateChanged(true, 1)
        }
    }

}
