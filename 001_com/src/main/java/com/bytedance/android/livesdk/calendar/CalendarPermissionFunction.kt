/*
 * Acts as an RxJava mapping step from a permission-request result array to the next Single in the
 * chain. When every entry equals PERMISSION_GRANTED, it returns the Single built by onGranted.
 * Otherwise it logs the denial, shows a toast, sets a plugin property flag and returns an error
 * Single.
 */
package com.bytedance.android.livesdk.calendar

import android.content.pm.PackageManager
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Continues with [onGranted] only when every requested calendar permission was granted;
 * otherwise records the denial and fails.
 */
class CalendarPermissionFunction<T, R> internal constructor(
    internal val onGranted: () -> Single<R>
) : Function<T, SingleSource<out R>> {
    override fun apply(o: T): Single<R> {
        // The input must be an IntArray of grant results; any other type throws ClassCastException
        // here.
        val array = o as IntArray
        val result = PatchProxy.proxy(arrayOf<Any>(array), this, changeQuickRedirect, false, 17931)
        if (result.isSupported) {
            return result.result as Single<R>
        }
        // An empty array counts as all granted, because all() over no elements is true.
        val allAccepted = array.all { result -> result == PackageManager.PERMISSION_GRANTED }
        if (allAccepted) {
            return onGranted.invoke()
        }
        LiveLogger.info("CalendarManager", "no permission to add calendar event")
        ToastUtils.showToast(2131570077)
        LivePluginProperties.CALENDAR_PERMISSION_DENIED.setRaw(true)
        return Single.error(Exception("user denied calendar permission"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
