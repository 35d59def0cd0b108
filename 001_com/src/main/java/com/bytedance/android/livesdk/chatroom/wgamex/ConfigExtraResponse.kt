/*
 * A Gson-mapped record of a game's id, kind and extra config string. Its equals, hashCode and
 * toString are written out field by field, and each of them returns the PatchProxy result instead
 * when that result is supported.
 */
package com.bytedance.android.livesdk.chatroom.wgamex

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class ConfigExtraResponse(
        @JvmField
        @SerializedName("game_id")
        var gameId: Long = 0L,
        @JvmField
        @SerializedName("game_kind")
        var gameKind: Int = 0,
        @JvmField
        @SerializedName("config_extra")
        var configExtra: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRet = PatchProxy.proxy(
                arrayOf(other),
                this,
                changeQuickRedirect,
                false,
                26072
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        if (this === other) {
            return true
        }
        return other is ConfigExtraResponse
                && gameId == other.gameId
                && gameKind == other.gameKind
                && configExtra == other.configExtra
    }

    /**
     * The hash depends on all three var fields. Changing one of them while the object is a key in
     * a hash set or map leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        val patchRet = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26071
        )
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        // For example, gameId 1, gameKind 2 and a null configExtra give (1 * 31 + 2) * 31 + 0 =
        // 1023.
        return (gameId.hashCode() * 31 + gameKind.hashCode()) * 31 + (configExtra?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val patchRet = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26074
        )
        if (patchRet.isSupported) {
            return patchRet.result as String
        }
        return "ConfigExtraResponse(gameId=$gameId, gameKind=$gameKind, configExtra=$configExtra)"
    }
}
