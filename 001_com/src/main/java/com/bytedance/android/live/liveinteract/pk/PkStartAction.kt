/*
 * Start action carrying the battle info, the battle message and the server time. Being a data
 * class, its instances compare by these values.
 */
package com.bytedance.android.live.liveinteract.pk

import com.bytedance.android.livesdk.message.model.BattleInfoMessage
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo

data class PkStartAction(

    var linkInfo: BattleInfo?,
    var linkMicBattleMessage: BattleInfoMessage?,
    val serverTime: Long

) : PkAction
