/*
 * Click listener that either forwards the click to the wrapped listener or, when useListener is
 * false, shows a toast with the given message. For a null or empty message it falls back to the
 * default gift-disabled tip.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TipClickListener(private val useListener: Boolean, private val message: String?,
                       private val listener: View.OnClickListener) : View.OnClickListener {

  override fun onClick(view: View) {
    if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 37625).isSupported) {
      return
    }

    if (useListener) {
      listener.onClick(view)
    } else {
      if (!TextUtils.isEmpty(message)) {
        ToastUtils.showToast(message)
      } else {
        ToastUtils.showToast(R.string.gift_disabled_tip)
      }
    }
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
