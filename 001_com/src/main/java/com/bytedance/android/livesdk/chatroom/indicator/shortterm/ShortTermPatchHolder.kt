package com.bytedance.android.livesdk.chatroom.indicator.shortterm

/**
 * Declares only the type; it has no members.
 */
class ShortTermPatchHolder
