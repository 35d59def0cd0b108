package com.bytedance.android.livesdk.player

/** The room's live player, as a player context holds it; the video engine behind it is not rebuilt. */
interface ITTLivePlayer
