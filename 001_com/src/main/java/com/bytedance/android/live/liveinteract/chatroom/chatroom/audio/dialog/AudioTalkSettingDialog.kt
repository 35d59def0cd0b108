package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.dialog

import android.content.Context
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceSettingDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** The audio talk's settings: the room's audience link switches, which the anchor sets. */
class AudioTalkSettingDialog(room: Room, context: Context) : InteractAudienceSettingDialog(room, context, true)
