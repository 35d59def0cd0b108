package com.bytedance.android.live.liveinteract.pk

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo

/**
 * Defaults: state DISABLED, no battle info, now zero.
 */
data class LinkPkState(

    var state: LinkCrossRoomDataHolder.PkState = LinkCrossRoomDataHolder.PkState.DISABLED,
    var linkInfo: BattleInfo? = null,
    var now: Long = 0L
) {
    /** The server time of the message or room info that last moved the state. */
    var serverTime: Long
        get() = now
        set(value) { now = value }
}

fun LinkPkState.setState(state: LinkCrossRoomDataHolder.PkState) {
    this.state = state
}
