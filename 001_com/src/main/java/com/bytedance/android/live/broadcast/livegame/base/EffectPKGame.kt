package com.bytedance.android.live.broadcast.livegame.base

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.game.interactgame.CountPair
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

/**
 * 双人特效 PK 游戏: its PK button (ClickHandler) starts the PK on the effect's engine; the PK result, which the
 * interact service puts as "cmd_interact_two_player_game_pk_result" (a CountPair, this side first), ends it and
 * is kept, and the game stops watching for it (RemoveObserverAction).
 */
class EffectPKGame(val dataCenter: DataCenter, private val engine: EffectGameEngine) : Observer<KVData> {

    var inPk = false
        private set

    var result: CountPair? = null
        private set

    /** Watches for the PK result and makes the PK button start the PK. */
    fun start(pkButton: View) {
        dataCenter.observe("cmd_interact_two_player_game_pk_result", this)
        pkButton.setOnClickListener(ClickHandler(this))
    }

    fun setPkState(inPk: Boolean, resultCode: Int) {
        this.inPk = inPk
        engine.onStateChanged(inPk, resultCode)
    }

    /** Hands the button's click to the effect as its command. */
    fun handleClick(type: Int) {
        engine.handleCommand(type.toString())
    }

    override fun onChanged(kvData: KVData?) {
        val pair = kvData?.getData<CountPair?>() ?: return
        result = pair
        inPk = false
        engine.finish()
        RemoveObserverAction(this).invoke()
    }
}
