/*
 * Builds the text a screen reader speaks for countdowns and counts, attaches it to views, and
 * records in request parameters whether touch exploration is on. Every public method returns an
 * empty string or does nothing when its context, view or text argument is null.
 */
package com.bytedance.android.livesdk

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityHelper {

    @JvmStatic
    fun formatCountdown(remainingSeconds: Long, context: Context?): String {
        if (context == null) return ""
        // Up to and including 60 seconds uses one string resource with the raw seconds. Above that
        // it uses another with whole minutes from integer division, so 125 gives 2 and the
        // remainder is dropped.
        return if (remainingSeconds <= 60) {
            // seconds format
            String.format(context.resources.getString(2131569767), remainingSeconds)
        } else {
            // minutes format
            String.format(context.resources.getString(2131569766), remainingSeconds / 60)
        }
    }

    @JvmStatic
    fun setAccessibilityDescription(view: View?, description: String?) {
        if (view == null || description == null) return
        // Installs a delegate in place of any the view already has, so the node reports the given
        // text and the Button class name.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = description
                info.className = Button::class.java.name
            }
        })
    }

    /** The words a screen reader says for a count shown as a number (the lucky box entrance's). */
    @JvmStatic
    fun getCountDescription(count: Int, context: Context?): String {
        if (context == null) return ""
        return context.resources.getString(R.string.ttlive_accessibility_count, count)
    }

    @JvmStatic
    fun setContentDescription(view: View?, description: String?) {
        if (view == null || description == null) return
        view.contentDescription = description
    }

    @JvmStatic
    fun putScreenReaderFlag(params: MutableMap<String, String>?, context: Context?) {
        if (context == null || params == null) return
        // Overwrites any value already stored under this key.
        params["is_from_read"] = if (isTalkBackEnabled(context)) "1" else "0"
    }

    private fun isTalkBackEnabled(context: Context): Boolean {
        val am = context.getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as? AccessibilityManager
        // A missing or non-matching service counts as touch exploration being off.
        return am?.isTouchExplorationEnabled == true
    }
}
