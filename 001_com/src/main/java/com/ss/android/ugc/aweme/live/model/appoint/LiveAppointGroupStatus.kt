/*
 * Gson model of the appointment status reply; data stays null when the JSON lacks it.
 */
package com.ss.android.ugc.aweme.live.model.appoint

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

class LiveAppointGroupStatus : BaseResponse() {
    @JvmField
    @SerializedName("data")
    var data: LiveAppointStatusData? = null
}
