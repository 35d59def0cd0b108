/*
 * Holds the redirect for the panel widget's getSystemService entry point.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.meituan.robust.ChangeQuickRedirect

object SystemServicePatch {

    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null
}
