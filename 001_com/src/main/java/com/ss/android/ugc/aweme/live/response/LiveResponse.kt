package com.ss.android.ugc.aweme.live.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** An answer of the live server to the host's requests: its status and its data. */
class LiveResponse<T> : BaseResponse() {
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
