/*
 * Holds one nullable redirect hook, exposed to Java as a static field.
 */
package com.bytedance.android.live.broadcast.dialog.ktv

import com.meituan.robust.ChangeQuickRedirect

object AdjustMusicDialogFragmentPatch {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
