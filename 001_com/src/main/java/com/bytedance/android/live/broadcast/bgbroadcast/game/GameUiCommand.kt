package com.bytedance.android.live.broadcast.bgbroadcast.game

/** What the game broadcast's UI strategy is told to do as the app leaves or comes back. */
enum class GameUiCommand {
    /** The app went to the background: the float tray shows over the game. */
    CMD_TRANSITION_TO_FLOATING,

    /** The app is in front again: the tray hides. */
    CMD_TRANSITION_TO_HIDDEN
}
