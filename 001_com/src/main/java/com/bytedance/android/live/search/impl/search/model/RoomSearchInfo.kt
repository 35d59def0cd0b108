/*
 * Holds one live room search hit as raw JSON, together with its ids and log data, and parses the
 * JSON into a Room only when room is first read. Gson fills rawData and groupId from the response.
 * requestId must be set before room is first read, because it is written onto the Room only at
 * parse time. fromRoom works the other way: it wraps a Room that is already built, for a recommend
 * card.
 */
package com.bytedance.android.live.search.impl.search.model

import com.bytedance.android.live.GsonProvider
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomSearchInfo {
    @SerializedName("rawdata")
    var rawData: String = ""

    @SerializedName("group_id")
    var groupId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14975).isSupported) {
                return
            }
            field = value
        }

    var requestId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14974).isSupported) {
                return
            }
            field = value
        }

    /**
     * Starts as an empty JsonObject and stays that way when fromRoom cannot parse the room's
     * log_pb.
     */
    var logPb: JsonObject = JsonObject()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14976).isSupported) {
                return
            }
            field = value
        }

    var room: Room? = null
        get() {
            val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14973)
            if (fixedResult.isSupported) return fixedResult.result as Room?
            if (field != null) return field
            // If parsing yields null, the field stays null, and the next read parses rawData
            // again.
            field = GsonProvider.getGson().fromJson(rawData, Room::class.java)
            field?.requestId = requestId
            return field
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromRoom(room: Room): RoomSearchInfo {
            val fixedResult = PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 14971)
            // Assigning room directly means the getter returns it at once and never parses
            // rawData.
            return if (fixedResult.isSupported) fixedResult.result as RoomSearchInfo else RoomSearchInfo().apply {
                this.room = room
                this.requestId = room.requestId
                // groupId is the room's mGroupId written out as text.
                val groupId = room.mGroupId.toString()
                this.groupId = groupId
                // Marks the caller's own Room object as coming from a recommend card, because room
                // holds the same reference that was passed in.
                this.room?.isFromRecommendCard = true
                try {
                    this.logPb = GsonProvider.getGson().fromJson(room.log_pb, JsonObject::class.java)
                } catch (e: Exception) {
                    // an unparsable log_pb leaves the default empty object
                }
            }
        }
    }
}
