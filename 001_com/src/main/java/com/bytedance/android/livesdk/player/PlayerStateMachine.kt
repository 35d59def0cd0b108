package com.bytedance.android.livesdk.player

/** A room player's state: the last status it changed to, told to its listeners. */
class PlayerStateMachine {
    var status: PlayerStatus.PlayerStatusGroup.PlayerStatusEntry? = null
        private set
    private val listeners = ArrayList<(PlayerStatus.PlayerStatusGroup.PlayerStatusEntry) -> Unit>()

    fun addListener(listener: (PlayerStatus.PlayerStatusGroup.PlayerStatusEntry) -> Unit) {
        listeners.add(listener)
    }

    fun changeStatus(entry: PlayerStatus.PlayerStatusGroup.PlayerStatusEntry) {
        status = entry
        listeners.toList().forEach { it(entry) }
    }
}
