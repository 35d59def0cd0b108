/*
 * Converts between screen measures: the real display width in pixels, the system density, and a
 * dp-to-pixel conversion. The width is read through SystemServiceHook, which returns the requested
 * system service and also tracks the clipboard service. For the clipboard, it reports when the
 * service is first fetched, or fetched again, off the main thread, and it clears the shared
 * LancetFlags.firstClipboardAccess flag on the first fetch.
 */
package com.ss.android.ugc.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Looper
import android.view.WindowManager
import com.bytedance.crash.CrashReporter
import com.ss.android.ugc.aweme.lancet.LancetFlags

object ScreenUtils {

    fun getScreenWidth(context: Context): Int {
        // Uses the real display size, which includes system bars, so the width follows the current
        // orientation.
        return getRealSize2(context).x
    }

    @JvmStatic
    fun getDensity(): Float {
        // Uses the system Resources, so the density is the device's and ignores any per-context
        // override.
        return Resources.getSystem().displayMetrics.density
    }

    @JvmStatic
    private fun getRealSize2(context: Context): Point {
        val point = Point()
        val windowManager = SystemServiceHook.getSystemService(context, Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    fun dp2px(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
        return (dpValue * getDensity() + 0.5f).toInt()
    }

    // 获取系统服务，并上报在非主线程初始化剪贴板的情况
    private object SystemServiceHook {
        @JvmStatic
        fun getSystemService(context: Context, name: String): Any? {
            // Services other than the clipboard skip the flag logic and are returned as-is.
            val isClipboard = "clipboard" == name
            val service = context.getSystemService(name)
            if (isClipboard) {
                // Off the main thread, a later access reports a plain exception and returns, while
                // the first access reports a "[First]" exception and then falls through to clear
                // the flag.
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    if (!LancetFlags.firstClipboardAccess) {
                        CrashReporter.reportException(RuntimeException("ClipboardManager init not in UI thread"))
                        return service
                    }
                    CrashReporter.reportException(RuntimeException("[First] ClipboardManager init not in UI thread"))
                } else if (!LancetFlags.firstClipboardAccess) {
                    return service
                }
                // Reached only on the first clipboard access, on any thread, so later calls take
                // the early-return paths.
                LancetFlags.firstClipboardAccess = false
            }
            return service
        }
    }

}
