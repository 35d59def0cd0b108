package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

/** Where the room's gift PK match ("data_pk_chiji_state") stands: whether a match may start. */
class ChijiState(var isAbleToStart: Boolean = false)
