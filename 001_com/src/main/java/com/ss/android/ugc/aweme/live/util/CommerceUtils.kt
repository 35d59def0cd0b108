/*
 * Reports whether the current host user may use commerce features, either as a Boolean or as a 0/1
 * code handed to a callback.
 */
package com.ss.android.ugc.aweme.live.util

import android.app.Activity
import com.bytedance.android.livehostapi.HostServiceProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommerceUtils constructor() {

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Passes 0 to next when the current user has commerce permission, 1 otherwise
        @JvmStatic
        fun checkCommercePermission(activity: Activity, pageType: Int, next: Function1<Int?, Unit?>) {
            // activity and pageType go only to the patch proxy. The unpatched path ignores them
            // and calls next synchronously on the caller's thread.
            if (PatchProxy.proxy(
                    arrayOf(activity, Integer.valueOf(pageType), next),
                    this,
                    CommerceUtils.changeQuickRedirect,
                    false,
                    132223
                ).isSupported
            ) {
                return
            }
            next.invoke(if (hasCommercePermission()) 0 else 1)
        }

        @JvmStatic
        fun hasCommercePermission(): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
               this,
                CommerceUtils.Companion.changeQuickRedirect,
                false,
                132225
            )
            // A patch result is cast to Boolean. Otherwise the answer is read from the host's
            // current user on every call, with no caching.
            return if (result.isSupported) {
                result.result as Boolean
            } else HostServiceProvider.hostService().user().getCurUser().isWithCommercePermission()
        }

    }

}
