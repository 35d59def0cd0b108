/*
 * Resolves and starts another installed app's launcher activity. launchApp first checks whether an
 * activity may be started from the background. If not, it shows an alert with a single dismissing
 * button and reports false. Otherwise it needs both a context for the target package and a launch
 * intent from getLaunchIntent, and starts the intent from that context. getLaunchIntent can also
 * be called on its own and returns null when the package has no launcher activity. Each method
 * first asks PatchProxy and returns the proxy's result when it is supported.
 */
package com.bytedance.android.livesdk.floatview

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.bytedance.android.livesdk.floatwindow.FloatWindowUtils
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PackageLauncher {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Returns the caller's own context when it already belongs to the package, so no second
     * context is made; otherwise it asks the platform for one and returns null when the package is
     * not installed.
     */
    private fun createPackageContext(context: Context, packageName: String): Context? {
        val redirect = patchRedirect
        val proxy =
            PatchProxy.proxy(arrayOf(context, packageName), this, redirect, false, 28540)
        if (proxy.isSupported) {
            return proxy.result as Context?
        }
        if (context.packageName == packageName) {
            return context
        }
        return try {
            context.createPackageContext(packageName, 3)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        val redirect = patchRedirect
        val proxy =
            PatchProxy.proxy(arrayOf(context, packageName), this, redirect, false, 28541)
        if (proxy.isSupported) {
            return proxy.result as Intent?
        }
        val packageManager = context.packageManager
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.LAUNCHER")
        intent.flags = 270532608
        // Lists every launcher activity on the device. The loop keeps the first whose package
        // matches, so for a package with two launcher entries the one earlier in this list wins.
        val queryIntentActivities = packageManager.queryIntentActivities(intent, 1)
        val size = queryIntentActivities.size
        var activityName: String? = null
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            val resolveInfo = queryIntentActivities[i]
            if (resolveInfo.activityInfo.packageName == packageName) {
                activityName = resolveInfo.activityInfo.name
                break
            }
            i++
        }
        // No match leaves activityName null, so null is returned here and the non-null assertion
        // below is reached only with a real name.
        if (TextUtils.isEmpty(activityName)) {
            return null
        }
        intent.component = ComponentName(packageName, activityName!!)
        return intent
    }

    fun launchApp(context: Context, packageName: String): Boolean {
        val redirect = patchRedirect
        val proxy =
            PatchProxy.proxy(arrayOf(context, packageName), this, redirect, false, 28542)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Checked before any lookup, so a blocked background start never resolves the package at
        // all.
        if (!FloatWindowUtils.canStartFromBackground(context)) {
            AlertDialogBuilder(context, 4).setTitle(2131572518).setMessage(2131570591)
                .setButton(0, 2131571994, DismissClickListener).show(true)
            return false
        }
        val packageContext = createPackageContext(context, packageName)
        val intent = getLaunchIntent(context, packageName)
        // If either lookup fails, the app cannot be launched and false is returned without raising
        // an error.
        if (packageContext == null || intent == null) {
            return false
        }
        packageContext.startActivity(intent)
        return true
    }

    /**
     * Shared singleton used as the alert's only button listener; it just dismisses the dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            val redirect = patchRedirect
            if (!(PatchProxy.proxy(
                    arrayOf(dialogInterface, which),
                    this,
                    redirect,
                    false,
                    28539
                )).isSupported) dialogInterface.dismiss()
        }
    }
}
