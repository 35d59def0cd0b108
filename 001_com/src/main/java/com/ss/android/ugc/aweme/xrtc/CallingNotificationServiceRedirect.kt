/*
 * Holds the static redirect slot that CallingNotificationService checks when it looks up the
 * notification manager.
 */
package com.ss.android.ugc.aweme.xrtc

import com.meituan.robust.ChangeQuickRedirect

object CallingNotificationServiceRedirect {

  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null
}
