/*
 * Pushes a title bar below the status bar on KitKat and newer by adding the status bar height to
 * the view's existing top margin.
 */
package com.bytedance.android.xr.utils

import com.bytedance.android.livesdk.R
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils

object TitleBarInsets {
    @JvmStatic
    fun applyStatusBarMargin(view: View, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = UIUtils.getStatusBarHeight(context)
            when (view.layoutParams) {
                is ViewGroup.MarginLayoutParams -> {
                    val titleBarLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    // The height is added rather than assigned, so call this once per view: a
                    // margin of 8 with a height of 24 becomes 32, and a second call gives 56.
                    titleBarLayoutParams.topMargin = titleBarLayoutParams.topMargin + statusBarHeight
                }

                else -> {
                    // Any other layout params type leaves the view unchanged, and the case is
                    // reported through Logger.
                    Logger.throwException(Exception("Mention the top margin of titleBar"))
                }
            }
        }
    }

    private val titleBarResId: Int = R.id.qvp
    private val closeResId: Int = R.id.qvo
    private val menuResId: Int = R.id.qvq
}
