/*
 * Drives a PK session through a fixed set of states held in a LinkPkState, one action at a time.
 * transition reads the current state, matches the action types that state accepts and calls
 * setState, sometimes also copying the action's linkInfo and serverTime into the state. From
 * DISABLED a start action can land in many states, chosen from the battle timing in its BattleInfo
 * or battle message and from the shared game-over flag in LinkCrossRoomDataHolder. From the other
 * states each accepted action maps to one fixed target. Timing checks compare the action's server
 * time in milliseconds against the battle start time.
 */
package com.bytedance.android.live.liveinteract.pk

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.BattleInfoMessage as LinkMicBattleMessage
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting

/**
 * Holds no state of its own: transition writes only the passed LinkPkState and reads the game-over
 * flag from LinkCrossRoomDataHolder and the penalty time from config.
 */
object PkStateMachine {
    /**
     * Moves [curState] to the PK state that follows from [action] in its current state.
     */
    @JvmStatic
    fun transition(curState: LinkPkState, action: PkAction) {
        // Any pairing of state and action not matched below leaves curState untouched, so
        // unexpected actions are ignored.
        if (curState.state == LinkCrossRoomDataHolder.PkState.DISABLED) {
            // Only a start action leaves DISABLED; its link info and server time are stored first,
            // including when the config check below picks PENAL.
            if (action is PkStartAction) {
                curState.linkInfo = action.linkInfo
                curState.serverTime = action.serverTime
                // An active penalty phase wins over everything else
                val penaltyConfig = action.linkInfo?.battleMode?.penaltyConfig
                // A zero duration counts as no penalty even when enabled, and a null config goes
                // straight on to the timing checks.
                if (penaltyConfig != null && penaltyConfig.enabled && penaltyConfig.duration != 0) {
                    curState.setState(LinkCrossRoomDataHolder.PkState.PENAL)
                    return
                }
                val linkInfo: BattleInfo? = action.linkInfo
                if (linkInfo != null) {
                    val battleSetting = linkInfo.battleSetting
                    // A battleType of 1 takes its own branch: a running battle gives GAME_PK,
                    // otherwise the game-over flag chooses between GAMEOVER_PK and FINISHED, and
                    // the penalty window is never checked.
                    if (battleSetting != null && battleSetting.battleType == 1L) {
                        if (!isBattleOver(linkInfo.battleSetting, action.serverTime)) {
                            curState.setState(LinkCrossRoomDataHolder.PkState.GAME_PK)
                        } else if (LinkCrossRoomDataHolder.getPkRoomInfo().gameOver) {
                            curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER_PK)
                        } else {
                            curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
                        }
                    } else if (LinkCrossRoomDataHolder.getPkRoomInfo().gameOver) {
                        curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
                    } else if (battleSetting != null && !isBattleOver(battleSetting, action.serverTime)) {
                        curState.setState(LinkCrossRoomDataHolder.PkState.PK)
                    } else if (battleSetting != null && !isPenaltyOver(battleSetting, action.serverTime)) {
                        curState.setState(LinkCrossRoomDataHolder.PkState.PENAL)
                    } else {
                        // Also reached when battleSetting is null.
                        curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
                    }
                }
                // This block runs after the linkInfo block rather than instead of it, so when the
                // action carries both, the state chosen here is the one that stays; unlike that
                // block it never consults the game-over flag for other types, and if both are null
                // the state stays DISABLED.
                val linkMicBattleMessage: LinkMicBattleMessage? = action.linkMicBattleMessage
                if (linkMicBattleMessage != null) {
                    val battleSetting = linkMicBattleMessage.battleSetting
                    if (battleSetting != null && battleSetting.battleType == 1L) {
                        if (!isBattleOver(linkMicBattleMessage.battleSetting, action.serverTime)) {
                            curState.setState(LinkCrossRoomDataHolder.PkState.GAME_PK)
                        } else if (LinkCrossRoomDataHolder.getPkRoomInfo().gameOver) {
                            curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER_PK)
                        } else {
                            curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
                        }
                    } else if (battleSetting != null && !isBattleOver(battleSetting, action.serverTime)) {
                        curState.setState(LinkCrossRoomDataHolder.PkState.PK)
                    } else if (battleSetting != null && !isPenaltyOver(battleSetting, action.serverTime)) {
                        curState.setState(LinkCrossRoomDataHolder.PkState.PENAL)
                    } else {
                        curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
                    }
                }
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.PK) {
            // Round end moves to PENAL and keeps the previous linkInfo when the action carries
            // none, while serverTime is always overwritten.
            if (action is PkRoundEndAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.PENAL)
                val linkInfo2: BattleInfo? = action.linkInfo
                if (linkInfo2 != null) {
                    curState.linkInfo = linkInfo2
                }
                curState.serverTime = action.serverTime
            } else if (action is PkDisableAction) {
                // Only this exit to DISABLED also clears linkInfo and resets serverTime; disabling
                // from GAMEOVER_PK, GAME, PENAL or FINISHED changes the state alone.
                curState.setState(LinkCrossRoomDataHolder.PkState.DISABLED)
                curState.linkInfo = null
                curState.serverTime = 0
            } else if (action is GameStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
            } else if (action is PkFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.GAME_PK) {
            // GAME_PK ignores start and disable actions; a round end moves to GAMEOVER_PK, while a
            // game-over action moves to GAMEOVER.
            if (action is PkRoundEndAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER_PK)
            } else if (action is GameOverAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER)
            } else if (action is GameFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.GAMEOVER_PK) {
            // A new start action returns to GAME_PK without rechecking timing or the penalty
            // config, replacing linkInfo with the action's value even if that is null.
            if (action is PkStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME_PK)
                curState.linkInfo = action.linkInfo
                curState.serverTime = action.serverTime
            } else if (action is GameOverAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER)
            } else if (action is GameFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            } else if (action is PkDisableAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.DISABLED)
            } else if (action is GameStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.GAME) {
            if (action is PkStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME_PK)
                curState.linkInfo = action.linkInfo
                curState.serverTime = action.serverTime
            } else if (action is GameOverAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAMEOVER)
            } else if (action is GameFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            } else if (action is PkDisableAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.DISABLED)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.GAMEOVER) {
            // GAMEOVER accepts no PK or disable actions; only a game start or a game finish leaves
            // it.
            if (action is GameStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
            } else if (action is GameFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.PENAL) {
            if (action is PenalFinishAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.FINISHED)
            } else if (action is PkStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.PK)
                curState.linkInfo = action.linkInfo
                curState.serverTime = action.serverTime
            } else if (action is PkDisableAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.DISABLED)
            } else if (action is GameStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
            }
        } else if (curState.state == LinkCrossRoomDataHolder.PkState.FINISHED) {
            if (action is PkStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.PK)
                curState.linkInfo = action.linkInfo
                curState.serverTime = action.serverTime
            } else if (action is PkDisableAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.DISABLED)
            } else if (action is GameStartAction) {
                curState.setState(LinkCrossRoomDataHolder.PkState.GAME)
            }
        }
    }

    // True once the battle duration has passed since its start
    private fun isBattleOver(battleSetting: BattleSetting, currentMsgTime: Long): Boolean {
        // The comparison is strict: with startTime 1000 and durationSeconds 60, serverTime 61000
        // is still running and 61001 is over.
        return currentMsgTime - battleSetting.startTime > battleSetting.durationSeconds * 1000
    }

    // True once the battle duration plus the configured penalty time has passed since its start
    private fun isPenaltyOver(battleSetting: BattleSetting, currentMsgTime: Long): Boolean {
        // The config value is converted to Int and added as seconds before scaling, so a value of
        // 30 with durationSeconds 60 ends the penalty once more than 90000 ms have passed since
        // startTime.
        return currentMsgTime - battleSetting.startTime > (battleSetting.durationSeconds + LiveConfigSettingKeys.PK_PENALTY_TIME.value.toInt()) * 1000
    }
}
