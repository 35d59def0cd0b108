package com.bytedance.android.live.core.utils

/** The dp conversions of [UiUtilsKt] in the form that Kotlin callers call on an object. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp.dpToPx()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp.dpToPx()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = dp.dpToPxInt()
}
