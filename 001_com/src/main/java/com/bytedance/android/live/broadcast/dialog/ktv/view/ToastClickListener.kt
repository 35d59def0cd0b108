/*
 * Click listener that shows one fixed toast from a string resource on every click and ignores
 * which view was clicked. As a stateless object, it can be attached to many views at once.
 */
package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.view.View
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ToastClickListener : View.OnClickListener {

    @JvmField var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1748)
                .isSupported) {
            return
        }
        ToastUtils.showToast(R.string.ttlive_ktv_disable_tone)
    }
}
