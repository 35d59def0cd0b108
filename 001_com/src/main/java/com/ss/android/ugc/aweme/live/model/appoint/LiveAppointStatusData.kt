/*
 * Gson payload holding has_subscribe, which stays false when the field is absent.
 */
package com.ss.android.ugc.aweme.live.model.appoint

import com.google.gson.annotations.SerializedName

class LiveAppointStatusData {
    @JvmField
    @SerializedName("has_subscribe")
    var hasSubscribe = false
}
