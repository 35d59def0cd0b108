/*
 * On click, shows a toast built by formatting one app string with another as its argument;
 * ToastLongClickListener shows the same message.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils

object ToastClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        ToastUtils.showToast(
            ResourceUtils.getAppStringWithArgs(
                2131569933,
                ResourceUtils.getAppString(2131569927)
            )
        )
    }
}
