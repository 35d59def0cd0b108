package com.bytedance.android.live.broadcast.api.model

/** The anchor started a network game from the toolbar (posted under "cmd_broadcast_game_click"). */
class BroadcastGameClick(@JvmField val interactItem: InteractItem)
