/*
 * Holds one user's profile invite status as a fixed userId and status pair, exposed to Java as
 * plain fields by @JvmField. The hashCode and toString here are written out and check for a Robust
 * patch first, while equals stays the one the data class generates.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class ProfileInviteState(@JvmField val userId: Long, @JvmField val status: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hashCode(): Int {
        val redirect = ProfileInviteState.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39435)
        if (patchProxy.isSupported) return patchProxy.result as Int
        // For userId 2 and status 3 this gives 2*31+3 = 65; Long.hashCode folds the upper 32 bits
        // into the lower ones before the multiply.
        return userId.hashCode() * 31 + status.hashCode()
    }

    override fun toString(): String {
        val redirect = ProfileInviteState.changeQuickRedirect
        val args = arrayOf<Any?>()
        val patchProxy = PatchProxy.proxy(args, this, redirect, false, 39437)
        if (patchProxy.isSupported) return patchProxy.result as String
        return "ProfileInviteState(userId=$userId, status=$status)"
    }
}
