package com.bytedance.android.live.effect.callback

/**
 * Told when the beauty and filter dialog closes.
 */
fun interface FilterDialogCallback {
    fun onDialogDismissed()
}
