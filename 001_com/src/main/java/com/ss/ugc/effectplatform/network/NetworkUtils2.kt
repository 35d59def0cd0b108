/*
 * Reports whether the device has a connected active network, returning false rather than throwing
 * on any failure. isNetworkAvailable looks up the connectivity service through the helper, reads
 * its active network info and then checks isConnected. Clipboard service lookups share the
 * LancetFlags.isFirstClipboardCheck flag: an off-main-thread lookup is reported, and the flag is
 * cleared on the first clipboard lookup from any thread.
 */
package com.ss.ugc.effectplatform.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.bytedance.crash.CrashReporter
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger
import com.ss.android.ugc.aweme.lancet.LancetFlags
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback

object NetworkUtils2 {
     fun isNetworkAvailable(context: Context): Boolean {
        return try {
            // The safe cast yields false when the service is null or is not a ConnectivityManager.
            val connectivityManager = SystemServiceHelper.getSystemServiceSafe(context,Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val networkInfo = SystemServiceHelper.getActiveNetworkInfoSafe(connectivityManager)
            // Null info, including a null fallback, counts as disconnected.
            networkInfo?.isConnected ?: false
        } catch (e: Exception) {
            false
        }
    }

    private object SystemServiceHelper {
        fun getActiveNetworkInfoSafe(connectivityManager: ConnectivityManager): NetworkInfo? {
            return try {
                connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // When reading the active network fails, the fallback's isConnected decides the
                // result of isNetworkAvailable.
                LancetNetworkFallback.getFallbackNetworkInfo()
            }
        }

        fun getSystemServiceSafe(context: Context, name: String): Any? {
            val isClipboardManager = Context.CLIPBOARD_SERVICE == name
            val systemService = context.getSystemService(name)
            // Only clipboard lookups take this branch; the connectivity lookup returns the service
            // unchanged.
            if (isClipboardManager) {
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    if (!LancetFlags.isFirstClipboardCheck) {
                        val stackTrace = RuntimeException("ClipboardManager init not in UI thread")
                        CrashReporter.report(stackTrace)
                    } else {
                        val stackTrace = RuntimeException("[First] ClipboardManager init not in UI thread")
                        CrashReporter.report(stackTrace)
                    }
                } else {
                    if (!LancetFlags.isFirstClipboardCheck) {
                        return systemService
                    }
                }
                // Once the flag is cleared, later off-main reports use the message without
                // "[First]", and main-thread lookups return early.
                LancetFlags.isFirstClipboardCheck = false
            }
            return systemService
        }
    }
}
