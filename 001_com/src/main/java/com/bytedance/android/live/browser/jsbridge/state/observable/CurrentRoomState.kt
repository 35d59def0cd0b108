/*
 * Exposes the current live room to the page as published state. Each read asks RoomService2 for
 * its current room, while construction registers a forever observer on the DataCenter's
 * "data_room" key. clearState removes that observer, so until it is called this object stays
 * registered with the DataCenter.
 */
package com.bytedance.android.live.browser.jsbridge.state.observable

import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.PublishedStateMethod
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.google.gson.JsonElement

class CurrentRoomState(private val dataCenter: DataCenter) : PublishedStateMethod(), Observer<KVData> {
    init {
        dataCenter.observeForever("data_room", this)
    }

    override fun currentValue(data: JsonElement?): Any? {
        val roomService = ServiceManager.getService(RoomService2::class.java)
        // The value comes from the room service, not from the DataCenter entry observed above.
        return roomService.currentRoom
    }

    override fun clearState() {
        dataCenter.removeObserver(this)
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.ObservableStateKey.CURRENT_ROOM

    override fun onChanged(t: KVData?) {
        // Null events, and events whose data is null, return early.
        if (t == null) return
        // The new room is read but not passed on to the page
        val room = t.data as Room? ?: return
    }
}
