/*
 * Gson model pairing a message id, which defaults to 0, with nullable content text.
 */
package com.bytedance.android.livesdk.chatroom.model

import com.google.gson.annotations.SerializedName

class RoomMessageInfo {

    @JvmField
    @SerializedName("msg_id")
    var messageId: Long = 0L

    @JvmField
    @SerializedName("content")
    var content: String? = null

}
