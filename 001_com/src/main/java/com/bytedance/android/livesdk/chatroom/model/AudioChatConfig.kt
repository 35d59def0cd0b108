/*
 * Gson-mapped audio chat settings; both flags stay true when the JSON omits them.
 */
package com.bytedance.android.livesdk.chatroom.model

import com.google.gson.annotations.SerializedName

class AudioChatConfig {
    @JvmField
    @SerializedName("allow_audio_chat")
    var allowAudioChat:Boolean = true
    @JvmField
    @SerializedName("auto_play")
    var autoPlay:Boolean = true;
   }
