/*
 * Classifies a screen as low density when its display density factor is at most 1.5, unless a
 * redirect set in patchRedirect supplies the answer.
 */
package com.ss.android.ugc.gamora.editor.util

import android.app.Activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.jvm.JvmStatic

object DensityUtils {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isLowDensityScreen(activity: Activity): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(activity), null, patchRedirect, true, 205533)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        // A density of exactly 1.5 counts as low; 2.0 does not.
        return activity.resources.displayMetrics.density <= 1.5f
    }
}
