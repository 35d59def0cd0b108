/*
 * Declares what a live room host offers. Callers wire it with a player, room, source, mute state
 * and exit listener, read its config, player settings, fragment and state flags, and call release
 * or refresh.
 */
package com.bytedance.android.livesdk.chatroom.ui

import androidx.fragment.app.Fragment
import com.bytedance.android.livesdk.chatroom.detail.DetailPanel
import com.bytedance.android.livesdk.chatroom.exit.RoomExitReason
import com.bytedance.android.livesdkapi.depend.live.LivePlayer
import com.bytedance.android.livesdkapi.depend.live.LiveRoomConfig
import com.bytedance.android.livesdkapi.depend.live.PlayerSettings
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams

interface LiveRoomDelegate {
    fun setRoomListener(listener: RoomExitReason)
    fun setPlayer(player: LivePlayer)
    fun setRoom(room: Room)
    fun setSource(source: String)
    fun setMuted(muted: Boolean)
    fun release()
    fun updateRoom(room: Room)
    /**
     * The result may be null, so callers must handle the case with no room.
     */
    fun getRoom(): Room?
    fun bindRoom(room: Room)
    fun getRoomConfig(): LiveRoomConfig
    fun dismissAll()
    fun getPlayerSettings(): PlayerSettings
    fun getFragment(): Fragment
    fun refresh()
    fun isLandscape(): Boolean
    fun isPlaying(): Boolean
    fun isLoading(): Boolean
    fun isVisibleToUser(): Boolean
    fun isLiveStarted(): Boolean
    fun getDetailPanel(): DetailPanel?
    fun getExtras(): Map<String, String>?
    fun onEvent(param: TextParams)
    fun getDuration(): Long
}
