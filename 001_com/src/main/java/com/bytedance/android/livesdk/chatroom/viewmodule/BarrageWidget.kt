package com.bytedance.android.livesdk.chatroom.viewmodule

/** The room's danmaku as the barrage service hands it out ([OBSDanmakuBarrageWidget] under this name). */
class BarrageWidget : OBSDanmakuBarrageWidget()
