/*
 * Carries one game invite as a value object: room, user, game, kind and two optional strings, plus
 * a mutable timestamp. equals, hashCode and toString each consult PatchProxy through the static
 * patchRedirect first and use its result when isSupported. Otherwise they run their built-in logic
 * over the six constructor fields.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameInviteInfo(
    @JvmField val roomId: Long,
    @JvmField val userId: Long,
    @JvmField val gameId: Long,
    @JvmField val kind: Int,
    @JvmField val from: String?,
    @JvmField val extra: String?
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Left out of equals, hashCode and toString, so two invites that differ only in timestamp
     * compare equal.
     */
    @JvmField
    var timestamp: Long = 0

    /** The invite's [kind], under the name the anchor's toolbar reads it (4: an invite it shows). */
    val status: Int
        get() = kind

    override fun equals(other: Any?): Boolean {
        val redirectParams: Array<Any?> = arrayOf(other)
        val `this`: GameInviteInfo = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                GameInviteInfo.patchRedirect,
                false,
                630
            )
        // The strings compare with ==, so a null matches only another null.
        return if (patchRedirectResult.isSupported)patchRedirectResult.result as Boolean else this === other || other is GameInviteInfo && roomId == other.roomId && userId == other.userId && gameId == other.gameId && kind == other.kind && from == other.from && extra == other.extra
    }

    override fun hashCode(): Int {
        val redirectParams: Array<Any> = emptyArray<Any>()
        val `this`: GameInviteInfo = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                GameInviteInfo.patchRedirect,
                false,
                629
            )
        // Folds the six fields with multiplier 31, counting a null string as 0. For example, ids
        // 1, 2 and 3, kind 4 and both strings null give 30569410. Int overflow wraps silently.
        return if (patchRedirectResult.isSupported) patchRedirectResult.result as Int else ((((roomId.hashCode() * 31 + userId.hashCode()) * 31 + gameId.hashCode()) * 31 + kind.hashCode()) * 31 + (from?.hashCode()
            ?: 0)) * 31 + (extra?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val redirectParams: Array<Any> = emptyArray<Any>()
        val `this`: GameInviteInfo = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                GameInviteInfo.patchRedirect,
                false,
                632
            )
        return if (patchRedirectResult.isSupported)patchRedirectResult.result as String else "GameInviteInfo(roomId=$roomId, userId=$userId, gameId=$gameId, kind=$kind, from=$from, extra=$extra)"
    }
}
