/*
 * Holds a process-wide red-dot flag behind one lazily created instance. getInstance returns the
 * object built once by InstanceFactory, and setHasRedDot is how VipIMViewModel raises the flag
 * when a message arrives.
 */
package com.bytedance.android.livesdk.vipim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

open class VipIMSettings private constructor() {
    private var hasRedDot = false

    fun setHasRedDot(value: Boolean) {
        // An unchanged value returns early, so repeated calls with the same value do no work.
        if (hasRedDot == value) return
        hasRedDot = value
    }

    // Creates the shared instance on first access.
    private object InstanceFactory : () -> VipIMSettings {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): VipIMSettings {
            // A registered ChangeQuickRedirect can supply the instance; otherwise a fresh
            // VipIMSettings is built.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 39184)
            if (result.isSupported) {
                return result.result as VipIMSettings
            }
            return VipIMSettings()
        }
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the factory runs once even with
         * concurrent first callers.
         */
        private val lazyInstance: VipIMSettings by lazy(InstanceFactory)

        fun getInstance(): VipIMSettings = lazyInstance
    }
}
