/*
 * Holds the Gson-mapped invite response, pairing the invite_item and switch JSON fields, and gives
 * it value-style equality, hashing and text. Each of equals, hashCode and toString first asks the
 * Robust PatchProxy whether a patch replaces it and returns that result if so. Otherwise each
 * works on the two nullable fields in the same order.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameInviteResponse {
    /**
     * Stays null when the JSON has no invite_item key, because Gson leaves unmatched fields at
     * their initial values.
     */
    @SerializedName("invite_item")
    var inviteItem: GameInviteMessage.InviteInfo? = null

    @SerializedName("switch")
    var switchConfig: GameInviteMessage.DetailInfo? = null

    override fun equals(other: Any?): Boolean {
        val redirect = GameInviteResponse.changeQuickRedirect
        val args = arrayOf<Any?>(other)
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39411)
        if (patchProxy.isSupported) return patchProxy.result as Boolean
        return when {
            this === other -> true
            other !is GameInviteResponse -> false
            inviteItem != other.inviteItem -> false
            switchConfig != other.switchConfig -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        val redirect = GameInviteResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39410)
        if (patchProxy.isSupported) return patchProxy.result as Int
        var result = inviteItem?.hashCode() ?: 0
        // A null field adds 0, so with both fields null the hash is 0, and with only inviteItem
        // set and hashing to 5 it is 31*5 = 155.
        result = 31 * result + (switchConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirect = GameInviteResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39412)
        if (patchProxy.isSupported) return patchProxy.result as String
        return "GameInviteResponse(inviteItem=$inviteItem, switch=$switchConfig)"
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
