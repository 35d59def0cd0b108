package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The in-room battle's PK entry, shown while the battle widget offers a PK. */
class InRoomPKAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
