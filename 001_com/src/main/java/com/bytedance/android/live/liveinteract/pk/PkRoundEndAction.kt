package com.bytedance.android.live.liveinteract.pk

import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo

/**
 * The PK round has ended: the battle info of the round, when given, and the server time of the end.
 */
data class PkRoundEndAction(

    var linkInfo: BattleInfo?,
    val serverTime: Long

) : PkAction
