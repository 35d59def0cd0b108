/*
 * Contract to create a ViewModel and observe a room game's state as a Long-Int pair.
 */
package com.bytedance.android.livesdk.chatroom.wgamex

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import kotlin.Pair

interface GameStateRepository {
    fun createViewModel(): ViewModel
    fun fetchGameState(roomId: Long, gameId: Long): Observable<Pair<Long, Int>>
}
