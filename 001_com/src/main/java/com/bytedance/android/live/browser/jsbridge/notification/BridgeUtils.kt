/*
 * Decides whether the app's notifications are enabled and sends the user to the system settings to
 * turn them on. areNotificationsEnabled uses NotificationManagerCompat on newer releases and, on
 * KITKAT and older, a reflective app-op check whose 1, 0 or -1 result passes through
 * getNotificationState. showConfirmDialog asks first and, on confirm, calls
 * openNotificationSettings, which tries the app's own details page and then the general
 * application settings, each only if some activity resolves the intent. Every method first lets
 * PatchProxy return a result in its place when the shared changeQuickRedirect field makes the call
 * supported.
 */
package com.bytedance.android.live.browser.jsbridge.notification

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.bytedance.common.utility.reflect.Reflect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BridgeUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun canResolveIntent(
        intent: Intent,
        context: Context?
    ): Boolean {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect

        val proxyResult = PatchProxy.proxy(arrayOf(intent, context), this, changeQuickRedirect, false, 5749)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null context can't reach the package manager, so the intent counts as unresolvable.
        val nonNullContext = context ?: return false
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
        // startActivity could launch for this implicit intent.
        val resolveList = nonNullContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveList?.size ?: 0 > 0
    }

    // Reads the notification app op through AppOpsManager by reflection.
    private fun checkNotificationOp(context: Context?): Int {

        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5745)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Without a context no service can be fetched, so the check reports ERROR (-1).
        val nonNullContext = context ?: return ERROR

        return try {
            val appOps = AppOpsServiceHolder.getSystemService(nonNullContext, Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = nonNullContext.applicationInfo
            val pkg = nonNullContext.applicationContext.packageName
            val uid = appInfo.uid

            // Reads the int constant named by OP_POST_NOTIFICATION from AppOpsManager, then calls
            // checkOpNoThrow(op, uid, package); a null mode is treated as not allowed (0).
            val appOpsClass = Reflect.on(appOps)
            val op = appOpsClass.field(OP_POST_NOTIFICATION, arrayOf(Int::class.java)).get() as Int?
            val result = appOpsClass.call(
                OP_CHECK_NO_THROW,
                arrayOf(Int::class.java, Int::class.java, String::class.java),
                arrayOf(op, uid, pkg)
            ).get() as Int? ?: return 0

            // Only MODE_ALLOWED maps to 1; every other mode, such as ignored or default, maps to
            // 0.
            when (result) {
                AppOpsManager.MODE_ALLOWED -> 1
                else -> 0
            }
        } catch (e: Throwable) {
            // Any failure, such as a missing field or method or a failed cast, yields ERROR
            // instead of propagating.
            ERROR
        }
    }

    private fun getNotificationState(context: Context?): Int {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5752)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Passes 0 and ALLOWED through and folds every other value into ERROR, so callers see only
        // 0, 1 or -1.
        return when (checkNotificationOp(context)) {
            0 -> 0
            ALLOWED -> ALLOWED
            else -> ERROR
        }
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5748)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        return try {
            // KITKAT is API 19, so NotificationManagerCompat answers from API 20 up; on 19 and
            // below the reflective app-op path runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            } else {
                val result = getNotificationState(context)
                // Only ALLOWED counts as enabled; a denied op (0) and an ERROR from a failed check
                // both read as disabled.
                when (result) {
                    ALLOWED -> {
                        return true
                    }
                    0 -> {
                        return false
                    }
                    else -> {
                        return false
                    }
                }
            }

        } catch (e: Exception) {
            false
        }
    }

    /** Whether the app may show the page's notifications (they are turned on). */
    fun isVerified(activity: android.app.Activity): Boolean = areNotificationsEnabled(activity)

    /** Asks the user to turn the app's notifications on; confirmed, the system's settings open. */
    fun showConfirmDialog(activity: android.app.Activity) {
        com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog.Builder(activity, 2)
            .setMessage(activity.getString(com.bytedance.android.live.browser.R.string.ttlive_notification_turn_on))
            .setLeftButton(activity.getString(com.bytedance.android.live.browser.R.string.ttlive_dialog_btn_cancel)) { dialog, _ -> dialog.dismiss() }
            .setRightButton(activity.getString(com.bytedance.android.live.browser.R.string.ttlive_dialog_btn_confirm)) { dialog, _ ->
                dialog.dismiss()
                openNotificationSettings(activity)
            }
            .build()
            .show()
    }

    fun openNotificationSettings(context: Context?) {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5750).isSupported) {
            return
        }
        // A null context opens nothing; the general application settings are tried only when the
        // details page couldn't be started, and their result is ignored.
        if (context != null && !openAppDetailsSettings(context)) {
            openAppSettings(context)
        }
    }

    /**
     * Returns true only if an activity resolved the intent and startActivity didn't throw.
     */
    internal fun openAppDetailsSettings(context: Context): Boolean {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5744)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return try {
            // The package: URI selects this app, e.g. package:com.example.app for a package named
            // com.example.app.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
            // NEW_TASK lets the launch work from a context that isn't an Activity, which Android
            // otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Checking resolution first keeps startActivity from being called when no handler
            // exists, which would throw ActivityNotFoundException.
            if (canResolveIntent(intent, context)) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Fallback for openNotificationSettings, with the same resolve-then-start checks and
     * true/false result as openAppDetailsSettings.
     */
    internal fun openAppSettings(context: Context): Boolean {
        val changeQuickRedirect = BridgeUtils.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 5746)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return try {
            val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (canResolveIntent(intent, context)) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
    /**
     * AppOpsManager field read reflectively to get the notification op code.
     */
    private const val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
    private const val OP_CHECK_NO_THROW = "checkOpNoThrow"
    /**
     * Returned when the op can't be checked; 0 means checked but not allowed.
     */
    private const val ERROR = -1
    private const val ALLOWED = 1
}
