package com.bytedance.android.live.broadcast.draw

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stateless singleton, so one instance can serve as the dismiss-only button of any dialog: it only
 * dismisses the dialog it was clicked in, unless a patch handles the click.
 */
object DismissClickListener : DialogInterface.OnClickListener {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    if (PatchProxy.proxy(arrayOf(dialogInterface, Integer.valueOf(i)), this, changeQuickRedirect, false, 1872).isSupported) return
    dialogInterface.dismiss()
  }
}
