/*
 * Asks for confirmation before the drawing panel is wiped. A click builds an alert dialog from the
 * container's context with two buttons. The shared DismissClickListener only closes the dialog.
 * The other button closes it and then calls the container's clearPaint(true).
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import android.content.DialogInterface
import android.text.SpannableString
import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.widget.LiveDialog.AlertDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClearClickListener(val container: DrawPanelContainer) : View.OnClickListener {
  override fun onClick(view: View) {
    // When the patch proxy reports the call as supported, the patched code has handled it and the
    // body is skipped.
    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 1874).isSupported) return
    val disposalMessage = SpannableString(ResourceUtils.getAppString(R.string.cto))
    // Any state other than 0 makes the click do nothing, and no dialog appears.
    if (container.state == 0) {
      AlertDialogBuilder(container.context, 4).setCancelable(false).setMessage(container.context?.getString(R.string.ctq)).setButton(0, disposalMessage, DismissClickListener).setButton(1, R.string.ctp, object : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
          if (PatchProxy.proxy(arrayOf(dialogInterface, Integer.valueOf(i)), this, changeQuickRedirect, false, 1873).isSupported) return
          // The dialog is dismissed before clearPaint runs, so clearing happens only after the
          // dialog is gone.
          dialogInterface.dismiss()
          container.clearPaint(true)
        }
      }).show()
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
