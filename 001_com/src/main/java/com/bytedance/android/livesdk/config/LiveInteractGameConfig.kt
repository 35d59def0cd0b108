/*
 * Immutable Gson-mapped URLs for game invite dialogs: a common background, a lottery background
 * and a loading animation. Each value is exposed again through a shorter getter. equals, hashCode
 * and toString work on the three fields. Each of them first hands the call to PatchProxy and
 * returns a patch's result when one is supported.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class LiveInteractGameConfig private constructor(
    @SerializedName("game_dialog_common_bg") @JvmField val gameDialogCommonBackground: String?,
    @SerializedName("game_dialog_lottery_bg") @JvmField val gameDialogLotteryBackground: String?,
    @SerializedName("wgame_invite_load_anim") @JvmField val wgameInviteLoadAnimWebP: String?
) {
    companion object {
        /**
         * The redirect that every method here passes to PatchProxy. It is read fresh on each call,
         * so setting it changes behaviour from the next call on.
         */
        @JvmField var quickRedirect: ChangeQuickRedirect? = null
    }

    /** The backgrounds and loading animation under the names the game invite dialogs read. */
    val gameDialogCommonBg: String? get() = gameDialogCommonBackground
    val gameDialogLotteryBg: String? get() = gameDialogLotteryBackground
    val wgameInviteLoadAnim: String? get() = wgameInviteLoadAnimWebP

    /**
     * Gson builds instances through this public no-arg constructor, so these default image URLs
     * stay for any key missing from the JSON.
     */
    constructor() : this(
        gameDialogCommonBackground = "http://img.example/obj/live-android/ttlive_bg_game_dialog.png",
        gameDialogLotteryBackground = "http://img.example/obj/live-android/ttlive_wgameinvite_dialog_top_bg_lottery.png",
        wgameInviteLoadAnimWebP = "http://img.example/obj/live-android/wgame_invite_loading.webp"
    )

    override fun equals(other: Any?): Boolean {
        val patch = quickRedirect
        // A supported result means a patch handled equals. Its value is returned as is, and the
        // field checks below are skipped.
        val result = PatchProxy.proxy(arrayOf(other), this, patch, false, 26965)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        // A data class is final, so this is-check matches only this exact type, and the fields can
        // then be compared directly.
        if (other !is LiveInteractGameConfig) {
            return false
        }
        return gameDialogCommonBackground == other.gameDialogCommonBackground &&
                gameDialogLotteryBackground == other.gameDialogLotteryBackground &&
                wgameInviteLoadAnimWebP == other.wgameInviteLoadAnimWebP
    }

    override fun hashCode(): Int {
        val patch = quickRedirect
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 26964)
        if (result.isSupported) {
            return result.result as Int
        }
        val commonHash = gameDialogCommonBackground?.hashCode() ?: 0
        val lotteryHash = gameDialogLotteryBackground?.hashCode() ?: 0
        val loadAnimHash = wgameInviteLoadAnimWebP?.hashCode() ?: 0
        // Combines the three hashes with base 31, counting null as 0, so equal objects hash alike.
        // For example, all null gives 0, and only the load animation set gives that string's own
        // hash.
        return (commonHash * 31 + lotteryHash) * 31 + loadAnimHash
    }

    override fun toString(): String {
        val patch = quickRedirect
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 26968)
        if (result.isSupported) {
            return result.result as String
        }
        // Prints the backing field names, not the shorter getter names.
        return "LiveInteractGameConfig(gameDialogCommonBackground=$gameDialogCommonBackground, " +
                "gameDialogLotteryBackground=$gameDialogLotteryBackground, " +
                "wgameInviteLoadAnimWebP=$wgameInviteLoadAnimWebP)"
    }
}
