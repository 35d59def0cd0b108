/*
 * Gson-mapped prompt texts for online friends, live friends and online fans. The show count
 * defaults to 0 and the show time to 3000.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveFriendPromptConfig {
    @SerializedName("online_friend_prompt") @JvmField var onlineFriendPrompt: String = "位好友正在线"
    @SerializedName("living_friend_prompt") @JvmField var livingFriendPrompt: String = "位好友正在直播"
    @SerializedName("online_fans_prompt") @JvmField var onlineFansPrompt: String = "位粉丝正在线"
    @SerializedName("max_show_count") @JvmField var maxShowCount: Int = 0
    @SerializedName("max_show_time") @JvmField var maxShowTime: Long = 3000
}
