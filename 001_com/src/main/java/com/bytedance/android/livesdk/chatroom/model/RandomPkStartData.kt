package com.bytedance.android.livesdk.chatroom.model

/** The link-mic data center's command to start a random PK match. */
class RandomPkStartData
