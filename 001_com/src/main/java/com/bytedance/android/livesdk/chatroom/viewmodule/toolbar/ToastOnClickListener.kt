/*
 * Shared stateless click listener that shows the same fixed toast string resource on every click,
 * unless the patch redirect handles the click first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ToastOnClickListener : View.OnClickListener {
    var patchRedirect: ChangeQuickRedirect? = null
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 25161).isSupported) return
        ToastUtils.showToast(2131570063)
    }
}
