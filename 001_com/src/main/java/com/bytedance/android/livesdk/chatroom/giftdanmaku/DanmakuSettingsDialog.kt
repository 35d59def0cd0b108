package com.bytedance.android.livesdk.chatroom.giftdanmaku

import android.content.Context
import com.bytedance.android.livesdk.chatroom.barrage.BarrageSettingsDialog
import com.bytedance.android.livesdk.official.OnStateChangeListener

/** The danmaku settings dialog as the barrage service hands it out: the switch is told to the listener. */
class DanmakuSettingsDialog(context: Context, listener: OnStateChangeListener) :
    BarrageSettingsDialog(context, BarrageSettingsDialog.Callback { listener.onStateChanged(it) })
