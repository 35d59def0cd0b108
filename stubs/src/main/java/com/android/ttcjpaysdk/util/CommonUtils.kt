// Stands in for the pay SDK's helpers (com.android.ttcjpaysdk, not served by any registry): dips
// to pixels and the host app's name.
package com.android.ttcjpaysdk.util

import android.content.Context

class CommonUtils {
    companion object {
        fun dipToPx(context: Context, dip: Float): Int =
            (dip * context.resources.displayMetrics.density + 0.5f).toInt()

        fun getAppName(context: Context): String =
            context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
