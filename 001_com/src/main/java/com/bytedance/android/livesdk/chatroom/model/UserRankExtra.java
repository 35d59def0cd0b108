package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.Extra;

/** The extra block of a room rank list answer: the server time ({@code now}). */
public class UserRankExtra extends Extra {
}
