package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.view.View
import android.view.ViewGroup

/** The in-room battle's PK panel, drawn into the battle widget's views while a PK runs. */
class LinkInRoomPkWidget(contentView: View, containerView: ViewGroup) : LinkInRoomWidget.SubWidget(contentView, containerView)
