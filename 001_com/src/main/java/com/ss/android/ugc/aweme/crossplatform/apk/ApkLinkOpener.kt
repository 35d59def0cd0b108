/*
 * Opens a URL ending in .apk through an ACTION_VIEW activity when internal direct download is
 * enabled, and reports whether it did so. openApkLink makes the decision, and launchViewIntent
 * starts the intent from the application context.
 */
package com.ss.android.ugc.aweme.crossplatform.apk

import android.content.Intent
import android.net.Uri

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ApkLinkOpener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun launchViewIntent(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 81102).isSupported) {
            return
        }
        val context = AppContextManager.INSTANCE.applicationContext
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openApkLink(isInternalDirectDownloadEnabled: Boolean?, url: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(isInternalDirectDownloadEnabled, url),
                this,
                changeQuickRedirect,
                false,
                81103)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null flag counts as disabled. The suffix check is case-sensitive and looks at the
        // whole string, so "a.APK" or "a.apk?x=1" returns false without launching anything.
        return if (isInternalDirectDownloadEnabled == true && url.endsWith(".apk")) {
            launchViewIntent(url)
            true
        } else {
            false
        }
    }
}
