/*
 * Shows a fixed toast message whenever the attached view is clicked.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils

object TipClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        ToastUtils.showToast(2131569929)
    }
}
