package com.bytedance.android.livesdk.chatroom.event

// 音频
class AudioEvent(val audioPath: String, val duration: Long)
