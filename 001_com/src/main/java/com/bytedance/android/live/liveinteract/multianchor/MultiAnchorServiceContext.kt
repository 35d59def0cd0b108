/*
 * A DataContext holding one constant MultiAnchorService member. The service getter returns that
 * member through the delegate made by constant(), unless a Robust patch supplies a replacement.
 */
package com.bytedance.android.live.liveinteract.multianchor

import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MultiAnchorServiceContext : DataContext() {
    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Made once when the context is constructed and shared by every service read on this instance.
     */
    private val serviceDelegate = constant<MultiAnchorService>()

    val service: ConstantMember<MultiAnchorService, MultiAnchorService>
        get() {
            val redirect = patchRedirect
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 13013)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as ConstantMember<MultiAnchorService, MultiAnchorService>
            }
            // Reads the delegate with this context as owner and the service property as key,
            // yielding the ConstantMember rather than the service itself.
            return serviceDelegate.getValue(this, MultiAnchorServiceContext::service)
        }
}
