/*
 * Exposes creation of the small-item beauty video fragment as a no-argument function, so code
 * expecting a Function0 gets whatever LiveSmallItemBeautyVideoV2Fragment.create() returns.
 */
package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyVideoV2Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object SmallItemFragmentFactory : Function0<LiveSmallItemBeautyVideoV2Fragment> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override operator fun invoke(): LiveSmallItemBeautyVideoV2Fragment {
        // Robust hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8633)
        // A patched result must be a LiveSmallItemBeautyVideoV2Fragment, or this cast throws
        // instead of falling back to create().
        if (result.isSupported) return result.result as LiveSmallItemBeautyVideoV2Fragment
        return LiveSmallItemBeautyVideoV2Fragment.create()
    }
}
