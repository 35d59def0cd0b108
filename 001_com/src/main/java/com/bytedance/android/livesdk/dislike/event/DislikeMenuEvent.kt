/*
 * Carries one dislike-menu choice (its type, the room and where the menu was entered from) plus a
 * user set after construction, with value equality over the three constructor fields only. Each of
 * equals, hashCode and toString first asks the patch proxy, and runs its own body only when no
 * installed redirect supports the call.
 */
package com.bytedance.android.livesdk.dislike.event

import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DislikeMenuEvent(
    @JvmField val type: Int,
    @JvmField val room: Room?,
    @JvmField val enterFrom: String?
) {

    /**
     * Mutable and left out of equals, hashCode and toString, so two events that differ only in
     * user compare equal.
     */
    @JvmField
    var user: UserModel? = null

    /** The contact a share goes to ([user] under the name the dislike menu's actions set). */
    var contact: UserModel?
        get() = user
        set(value) {
            user = value
        }

    /** The menu's type under the name the room layer reads (0 follow, 1 unfollow, 3 share, 4 record). */
    @JvmField
    val action: Int = type

    override fun equals(other: Any?): Boolean {
        // When quickRedirect supports this method, the proxy's result replaces the comparison
        // below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 27137)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other ||
                other is DislikeMenuEvent &&
                this.type == other.type &&
                this.room == other.room &&
                this.enterFrom == other.enterFrom
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 27136)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // A 31-multiplier combine that counts null as 0; for type 3 with room and enterFrom both
        // null the result is 31 * (31 * 3 + 0) + 0 = 2883.
        var result = type.hashCode()
        result = 31 * result + (room?.hashCode() ?: 0)
        result = 31 * result + (enterFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 27138)
        if (result.isSupported) {
            return result.result as String
        }
        return "DislikeMenuEvent(type=$type, room=$room, enterFrom=$enterFrom)"
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
