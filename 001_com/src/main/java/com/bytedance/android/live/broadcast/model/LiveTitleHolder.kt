/*
 * Keeps one title string in a single process-wide object, shared by every caller.
 */
package com.bytedance.android.live.broadcast.model

import com.meituan.robust.ChangeQuickRedirect

object LiveTitleHolder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  @JvmStatic
  var title = ""
}
