/*
 * Declares callbacks through which a floating view reports user actions, visibility changes,
 * configuration changes and new dimensions to an implementer.
 */
package com.bytedance.android.livesdk.floatview

import android.content.res.Configuration

interface FloatViewListener {
    fun onFloatViewClose()

    fun onFloatViewRestore()

    fun onFloatViewDrag()

    fun onFloatViewShow()

    fun onFloatViewHide()

    fun onFloatViewConfigChanged(config: Configuration)

    fun onFloatViewSizeChanged(width: Int, height: Int)
}
