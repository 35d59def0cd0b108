package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import io.reactivex.functions.Consumer

/**
 * The battle channel was joined but no battle stats came within the timeout: asks for them again.
 * A stats answer cancels this timer first.
 */
class JoinTimerConsumer(private val presenter: LinkInRoomPresenter) : Consumer<Long> {
    override fun accept(tick: Long) {
        presenter.syncBattleStats(presenter.roomDataHolder.channelId)
    }
}
