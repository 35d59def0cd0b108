package com.bytedance.android.live.liveinteract.videotalk.dialog

import android.content.Context
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceSettingDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The video talk page's settings: the room's audience link switches (mic, gift, PK invite, admins
 * may operate), which the anchor sets, whether the room is shown in portrait or not.
 */
class VideoTalkSettingDialog(room: Room, context: Context, val isPortrait: Boolean) :
        InteractAudienceSettingDialog(room, context, true)
