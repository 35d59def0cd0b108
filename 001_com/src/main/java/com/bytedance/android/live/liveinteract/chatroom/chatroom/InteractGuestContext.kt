/*
 * Keeps one GuestService as a constant member of a DataContext and exposes it as guestBus.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import com.bytedance.android.live.liveinteract.plantform.base.GuestService
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class InteractGuestContext : DataContext() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both the constant's setup block and its onInitialized hook hold only the patch check, so no
     * default value or start-up work is set here.
     */
    private val service: ConstantMember<GuestService, GuestService> by constant {
        if (PatchProxy.proxy(arrayOf<Any>(this), this@InteractGuestContext, patchRedirect, false, 10340).isSupported) return@constant
        onInitialized {
            if (PatchProxy.proxy(arrayOf<Any>(it), this@InteractGuestContext, patchRedirect, false,
                            10339).isSupported) return@onInitialized
        }
    }

    val guestBus: ConstantMember<GuestService, GuestService>
        get() {
            // When the redirect handles the call its result is returned in place of the member;
            // otherwise the private constant comes back, and the cast assumes the same
            // ConstantMember type.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10341)
            if (result.isSupported) {
                return result.result as ConstantMember<GuestService, GuestService>
            }
            return this.service
        }
}
