package com.bytedance.android.livesdk.player

/** The states a room's player goes through, as its [PlayerStateMachine] tells them. */
class PlayerStatus {
    class PlayerStatusGroup {
        enum class PlayerStatusEntry {
            /** The player has a surface to draw on. */
            surfaceAvailable
        }
    }
}
