package com.bytedance.android.live.broadcast.channel

import android.content.Context
import com.bytedance.android.live.core.utils.ToastUtils

/** The broadcast screens' toasts. */
object BroadcastToastHelper {
    /** Shows the string [res] (nothing while the screen is gone). */
    @JvmStatic
    fun showToastRes(res: Int, context: Context?) {
        if (context == null) {
            return
        }
        ToastUtils.showToast(context, res)
    }
}
