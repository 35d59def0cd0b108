/*
 * Reasons a room can be exited; ordinals follow declaration order, so inserting a constant shifts
 * the ordinals of those after it.
 */
package com.bytedance.android.livesdk.chatroom.exit

enum class RoomExitReason {
    ENTER_FAILED,
    FETCH_FAILED,
    ROOM_FETCH_FINISHED,
    EMPTY_URL,
    ROOM_PLAY_FINISHED,
    PING_KICK_OUT,
    USER_CLOSE,
    USER_KICK_OUT,
    WATCHER_KIT_OUT,
    JUMP_TO_OTHER,
    PLAYER_ERROR,
    ENTER_LIVE_END,
    JUMP_TO_OTHER_MIX_ROOM
}
