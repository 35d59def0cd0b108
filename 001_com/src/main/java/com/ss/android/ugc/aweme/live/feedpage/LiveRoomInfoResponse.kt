package com.ss.android.ugc.aweme.live.feedpage

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The room a user is live in (LiveRoomInfoApi); null when the user is not live. */
class LiveRoomInfoResponse : BaseResponse() {
    @JvmField
    @SerializedName("data")
    var room: Room? = null
}
