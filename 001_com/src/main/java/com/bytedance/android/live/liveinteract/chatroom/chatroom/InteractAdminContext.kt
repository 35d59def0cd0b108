/*
 * Keeps one InteractAdminService as a constant member of a DataContext and exposes it as adminBus.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import com.bytedance.android.live.liveinteract.plantform.base.InteractAdminService
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class InteractAdminContext : DataContext() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The constant's setup block and its onInitialized hook contain nothing but the patch check,
     * so no default value or start-up work is set here.
     */
    private val service: ConstantMember<InteractAdminService, InteractAdminService> by constant {
        if (PatchProxy.proxy(arrayOf<Any>(this), this@InteractAdminContext, patchRedirect, false, 10334).isSupported) return@constant
        onInitialized {
            if (PatchProxy.proxy(arrayOf<Any>(it), this@InteractAdminContext, patchRedirect, false,
                            10333).isSupported) return@onInitialized
        }
    }

    val adminBus: ConstantMember<InteractAdminService, InteractAdminService>
        get() {
            // A patch result replaces the member when the redirect handles the call; otherwise the
            // private constant is returned, and the cast assumes the patch returns this same
            // ConstantMember type.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10335)
            if (result.isSupported) {
                return result.result as ConstantMember<InteractAdminService, InteractAdminService>
            }
            return this.service
        }
}
