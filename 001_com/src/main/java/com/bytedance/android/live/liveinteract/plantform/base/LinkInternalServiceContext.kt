/*
 * A data context holding a single constant, nullable LinkPanel member, which link code shares
 * through DataContexts.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant

class LinkInternalServiceContext: DataContext() {
    val linkService: ConstantMember<LinkPanel?, LinkPanel?> by constant()

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }
}
