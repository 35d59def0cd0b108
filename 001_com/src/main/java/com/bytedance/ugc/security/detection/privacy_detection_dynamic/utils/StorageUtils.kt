/*
 * Reports whether external storage is usable, first from Environment and, if that throws, by
 * querying StorageManager volumes through reflection. System services are fetched through a helper
 * that reports clipboard lookups made off the main thread.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.content.Context
import android.os.Environment
import android.os.Looper
import com.bytedance.crash.CrashReporter
import com.ss.android.ugc.aweme.lancet.LancetFlags

object StorageUtils {

    fun isExternalStorageMounted(context: Context?): Boolean {
        return try {
            val state = Environment.getExternalStorageState()
            // Read-only media counts as mounted here, unlike the reflective fallback, which
            // accepts only MEDIA_MOUNTED.
            Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        } catch (e: Exception) {
            isMountedByReflection(context)
        }
    }

    private fun isMountedByReflection(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val storageManager = ServiceAccess.getSystemServiceSafely(context, Context.STORAGE_SERVICE) ?: return false
        try {
            val getVolumeList = storageManager.javaClass.getMethod("getVolumeList")
            val getVolumeState = storageManager.javaClass.getMethod("getVolumeState", String::class.java)
            // A result that is not an array, an empty list, or any reflective exception yields
            // false.
            val volumeList = getVolumeList.invoke(storageManager) as? Array<Any?> ?: return false
            if (volumeList.isEmpty()) {
                return false
            }
            // Methods are looked up once on the first volume's class and reused for every volume;
            // if one rejects them, the call throws and the method returns false.
            val getPath = volumeList[0]!!.javaClass.getMethod("getPath")
            val isEmulated = volumeList[0]!!.javaClass.getMethod("isEmulated")
            // Only emulated volumes are checked; any mounted one is enough.
            for (volume in volumeList) {
                if (isEmulated.invoke(volume) as Boolean) {
                    val path = getPath.invoke(volume) as String
                    if (Environment.MEDIA_MOUNTED == getVolumeState.invoke(storageManager, path)) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    private object ServiceAccess {
        fun getSystemServiceSafely(context: Context, name: String): Any? {
            var isClipboardService = false
            if (Context.CLIPBOARD_SERVICE == name) {
                isClipboardService = true
            }
            val service = context.getSystemService(name)
            // Non-clipboard services are returned untouched.
            if (isClipboardService) {
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    // Trace: the first clipboard lookup off the main thread reports "[First]" and
                    // falls through to clear the flag, while later off-thread lookups report the
                    // plain message and return early. A first lookup on the main thread reports
                    // nothing but also clears the flag.
                    if (LancetFlags.clipboardFirstCheck) {
                        CrashReporter.report(
                            RuntimeException(
                                "[First] ClipboardManager init not in UI thread"
                            )
                        )
                    } else {
                        CrashReporter.report(
                            RuntimeException(
                                "ClipboardManager init not in UI thread"
                            )
                        )
                        return service
                    }
                } else {
                    if (!LancetFlags.clipboardFirstCheck) {
                        return service
                    }
                }
                LancetFlags.clipboardFirstCheck = false
            }
            return service
        }
    }
}
