/*
 * Shows a toast when observed LiveData changes to true; false and null do nothing.
 */
package com.bytedance.android.live.broadcast.widget

import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object KtvAnchorWidgetOnLoadToastObserver : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>( it ), this, changeQuickRedirect, false, 4455).isSupported) {
            return
        }

        // Comparing with true handles the nullable Boolean without unboxing a null.
        if (it == true) {
            // The same fixed toast is shown on every true change, including repeats.
            ToastUtils.showToast(2131570936)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
