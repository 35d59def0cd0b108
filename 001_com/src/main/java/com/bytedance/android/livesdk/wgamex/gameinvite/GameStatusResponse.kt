/*
 * Maps the game status JSON into a Gson model with value-style equality: the current invite_item,
 * a list of candidates and the switch settings. Equals, hashCode and toString each return a Robust
 * patch's result when PatchProxy reports one is supported. Otherwise they work field by field in
 * the order inviteItem, candidates, switchConfig.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameStatusResponse {
    @SerializedName("invite_item")
    var inviteItem: GameInviteMessage.InviteInfo? = null

    @SerializedName("candidates")
    var candidates: List<GameInviteCandidate>? = null

    @SerializedName("switch")
    var switchConfig: GameInviteMessage.DetailInfo? = null

    override fun equals(other: Any?): Boolean {
        val redirect = GameStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>(other)
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39417)
        if (patchProxy.isSupported) return patchProxy.result as Boolean
        return when {
            this === other -> true
            other !is GameStatusResponse -> false
            inviteItem != other.inviteItem -> false
            // List equality is element by element and ordered, so the same candidates in a
            // different order make two responses unequal, and a null list never equals an empty
            // one.
            candidates != other.candidates -> false
            switchConfig != other.switchConfig -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        val redirect = GameStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39415)
        if (patchProxy.isSupported) return patchProxy.result as Int
        var result = inviteItem?.hashCode() ?: 0
        // A null field counts as 0, while a non-null empty list hashes to 1 under the List
        // contract, so null and empty candidates give different hashes.
        result = 31 * result + (candidates?.hashCode() ?: 0)
        result = 31 * result + (switchConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirect = GameStatusResponse.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39419)
        if (patchProxy.isSupported) return patchProxy.result as String
        return "GameStatusResponse(inviteItem=$inviteItem, candidates=$candidates, switch=$switchConfig)"
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
