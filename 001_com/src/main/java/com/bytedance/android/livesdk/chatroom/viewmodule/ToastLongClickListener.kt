/*
 * On long click, shows the same formatted toast as ToastClickListener.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils

object ToastLongClickListener : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        ToastUtils.showToast(
            ResourceUtils.getAppStringWithArgs(
                2131569933,
                ResourceUtils.getAppString(2131569927)
            )
        )
        // Returning true consumes the long click, so no regular click fires after it.
        return true
    }
}
