/*
 * Gson-mapped integer lists under fans_club_level and user_level; either stays null when absent.
 */
package com.bytedance.android.live.broadcast.filter.message.model

import com.google.gson.annotations.SerializedName

class ChatFilterConf {

    @SerializedName("fans_club_level")
    var fansClubLevels: MutableList<Int>? = null

    @SerializedName("user_level")
    var userLevels: MutableList<Int>? = null
}
