/*
 * Gson model for one user's invite status, carrying the invite_item, a single candidate and the
 * switch settings. It mirrors the status response that holds a list, but keeps one
 * GameInviteCandidate instead. Equals, hashCode and toString first let a supported Robust patch
 * answer, then compare or combine the three nullable fields.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameUserStatusResponse {
    @SerializedName("invite_item")
    var inviteItem: GameInviteMessage.InviteInfo? = null

    /**
     * Read only from the singular candidate key, since Gson ignores unknown keys by default; a
     * payload carrying a candidates array instead leaves this field null.
     */
    @SerializedName("candidate")
    var candidate: GameInviteCandidate? = null

    @SerializedName("switch")
    var switchConfig: GameInviteMessage.DetailInfo? = null

    override fun equals(other: Any?): Boolean {
        val redirect = GameUserStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>(other)
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39421)
        if (patchProxy.isSupported) return patchProxy.result as Boolean
        return when {
            this === other -> true
            other !is GameUserStatusResponse -> false
            inviteItem != other.inviteItem -> false
            candidate != other.candidate -> false
            switchConfig != other.switchConfig -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        val redirect = GameUserStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39420)
        if (patchProxy.isSupported) return patchProxy.result as Int
        var result = inviteItem?.hashCode() ?: 0
        result = 31 * result + (candidate?.hashCode() ?: 0)
        // The result is (h(inviteItem)*31 + h(candidate))*31 + h(switchConfig), with null counted
        // as 0, so all-null gives 0 and a response with only switchConfig set gives that field's
        // own hash.
        result = 31 * result + (switchConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirect = GameUserStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39422)
        if (patchProxy.isSupported) return patchProxy.result as String
        return "GameUserStatusResponse(inviteItem=$inviteItem, candidate=$candidate, switch=$switchConfig)"
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
