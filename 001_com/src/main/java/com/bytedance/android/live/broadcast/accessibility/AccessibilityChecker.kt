/*
 * Checks whether the host app's audio accessibility service is switched on in the system's secure
 * settings, and opens the accessibility settings screen so the anchor can turn it on.
 * isAudioAccessibilityEnabled first requires the global accessibility flag to equal 1. It then
 * builds the expected "package/service" name from this context's package and the service name the
 * host supplies. Finally it looks for that exact name in the list of enabled services.
 */
package com.bytedance.android.live.broadcast.accessibility

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.text.TextUtils.SimpleStringSplitter
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp

public object AccessibilityChecker {
    /** Opens the system's accessibility settings, where the anchor turns the host's audio service on. */
    public fun openSetting(context: Context) {
        val intent = android.content.Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (context !is android.app.Activity) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    public fun isAudioAccessibilityEnabled(context: Context): Boolean {
        val accessibilityEnabled: Int = try {
            Settings.Secure.getInt(context.applicationContext.contentResolver, "accessibility_enabled")
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated the same as accessibility being switched off.
            0
        }

        if (accessibilityEnabled != 1) {
            return false
        } else {
            val serviceName: String = ServiceManager.getService(IHostApp::class.java).getAudioAccessibilityServiceName()
            val builder: StringBuilder = StringBuilder()
            builder.append(context.getPackageName())
            builder.append("/")
            builder.append(serviceName)
            val expectedService: String = builder.toString()
            val enabledServices: String? = Settings.Secure.getString(context.applicationContext.contentResolver, "enabled_accessibility_services")
            if (enabledServices != null) {
                // Enabled services are stored as a colon-separated list of "package/service" names
                val splitter: SimpleStringSplitter = SimpleStringSplitter(':')
                splitter.setString(enabledServices)

                while (splitter.hasNext()) {
                    // Each entry must equal the expected name exactly; a partial or case-different
                    // entry does not count.
                    if (TextUtils.equals(splitter.next(), expectedService)) {
                        return true
                    }
                }
            }

            // Reached when the list is null or empty, or when no entry matches.
            return false
        }
    }
}
