/*
 * Acts as a Function0 factory for NextLiveData<Int> holders. Each call returns a new instance
 * whose value starts at 0, so no two callers share one holder.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object IntLiveDataProvider : Function0<NextLiveData<Int>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): NextLiveData<Int> {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39393).let {
            if (it.isSupported) {
                return@invoke it.result as NextLiveData<Int>
            }
            // Seeds the value with 0 so observers read a number rather than null before the first
            // update.
            return@invoke NextLiveData<Int>().apply {
                value = 0
            }
        }
    }
}
