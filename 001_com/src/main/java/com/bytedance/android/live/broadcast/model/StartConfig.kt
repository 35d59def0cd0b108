package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** What the server tells the preview before a room is created: whether a trial broadcast is open. */
class StartConfig {
    @SerializedName("trial_info")
    var trialInfo: TrialInfo? = null

    class TrialInfo {
        @SerializedName("enabled")
        var enabled: Boolean = false

        @SerializedName("hint")
        var hint: String? = null

        @SerializedName("room_id")
        var roomId: Long = 0
    }
}
