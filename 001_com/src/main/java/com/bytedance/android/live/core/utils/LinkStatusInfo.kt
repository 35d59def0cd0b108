package com.bytedance.android.live.core.utils

import com.bytedance.android.livesdkapi.depend.model.live.Room

/** The room's link-mic state as a widget reads it: the room, whether a link is on, and who is asking. */
class LinkStatusInfo(
    val room: Room?,
    /** The link state's bits ("data_link_state"); 0 when no link is on. */
    val linkState: Int,
    val isAnchor: Boolean
) {
    val isActive: Boolean
        get() = linkState != 0
}
