/*
 * Holds the static redirect hook used only for SongsDialogFragment's input-method service lookup.
 */
package com.bytedance.android.live.broadcast.dialog.ktv

import com.meituan.robust.ChangeQuickRedirect

object SongsDialogFragmentPatch {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
