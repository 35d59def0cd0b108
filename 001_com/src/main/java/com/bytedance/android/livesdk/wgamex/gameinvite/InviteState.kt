/*
 * Models the stages of a game invite as a closed set of states: idle, switch settings known, an
 * invite being created, and an invite sent to a user. Because the class is sealed, a when over
 * InviteState can cover every case without an else branch. The two data subclasses replace their
 * generated equals, hashCode and toString with written ones. Each first lets a supported Robust
 * patch answer, then works on the fields in declaration order.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * IdleState and SwitchState are plain classes, so two separately built instances are never equal
 * even with the same switch settings, and only a type check tells them alike.
 */
sealed class InviteState {
    /**
     * 空闲状态
     */
    class IdleState : InviteState()

    /**
     * 游戏开关状态
     * @param switchConfig 游戏开关
     */
    class SwitchState(val switchConfig: GameInviteMessage.DetailInfo) : InviteState()

    /**
     * 创建邀请
     * @param inviteItem 邀请信息
     * @param switchConfig 游戏开关
     */
    data class CreatingState(
        val switchConfig: GameInviteMessage.DetailInfo,
        val inviteItem: GameInviteMessage.InviteInfo
    ) : InviteState() {
        /**
         * Replaces the data-class equals: a patch result wins, otherwise two CreatingStates match
         * only when both switchConfig and inviteItem are equal.
         */
        override fun equals(other: Any?): Boolean {
            val redirect = CreatingState.changeQuickRedirect
            val args = arrayOf<Any?>(other)
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39427)
            if (patchProxy.isSupported) return patchProxy.result as Boolean
            return when {
                this === other -> true
                other !is CreatingState -> false
                switchConfig != other.switchConfig -> false
                inviteItem != other.inviteItem -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            val redirect = CreatingState.changeQuickRedirect
            val args = arrayOf<Any?>()
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39425)
            if (patchProxy.isSupported) return patchProxy.result as Int
            // Both fields are non-null, so no null guard is needed; hashes 2 and 3 give 2*31+3 =
            // 65, the same formula a generated data-class hash uses.
            return switchConfig.hashCode() * 31 + inviteItem.hashCode()
        }

        override fun toString(): String {
            val redirect = CreatingState.changeQuickRedirect
            val args = arrayOf<Any?>()
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39429)
            if (patchProxy.isSupported) return patchProxy.result as String
            return "CreatingState(switch=$switchConfig, inviteItem=$inviteItem)"
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 已发起邀请
     * @param inviteItem 邀请信息
     * @param switchConfig 游戏开关
     * @param userId 邀请用户id
     */
    data class InvitingState(
        val switchConfig: GameInviteMessage.DetailInfo,
        val inviteItem: GameInviteMessage.InviteInfo,
        var userId: Long? = 0
    ) : InviteState() {
        override fun equals(other: Any?): Boolean {
            val redirect = InvitingState.changeQuickRedirect
            val args = arrayOf<Any?>(other)
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39431)
            if (patchProxy.isSupported) return patchProxy.result as Boolean
            return when {
                this === other -> true
                other !is InvitingState -> false
                switchConfig != other.switchConfig -> false
                inviteItem != other.inviteItem -> false
                // userId is compared by value as a nullable Long, so null and 0 differ, and
                // because it is a var the result can change after the state is built.
                userId != other.userId -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            val redirect = InvitingState.changeQuickRedirect
            val args = arrayOf<Any?>()
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39430)
            if (patchProxy.isSupported) return patchProxy.result as Int
            var result = switchConfig.hashCode()
            result = 31 * result + inviteItem.hashCode()
            // userId defaults to 0, and 0 hashes to 0 just as null does, so those two states share
            // a hash while equals still tells them apart.
            result = 31 * result + (userId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val redirect = InvitingState.changeQuickRedirect
            val args = arrayOf<Any?>()
            val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39433)
            if (patchProxy.isSupported) return patchProxy.result as String
            return "InvitingState(switch=$switchConfig, inviteItem=$inviteItem, userId=$userId)"
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
