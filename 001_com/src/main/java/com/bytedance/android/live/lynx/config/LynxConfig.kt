package com.bytedance.android.live.lynx.config

import com.bytedance.android.live.browser.jsbridge.NewMethodProvider
import com.meituan.robust.ChangeQuickRedirect

/** A Lynx page's configuration: the method providers its bridge registers. */
class LynxConfig {
    @JvmField
    var mConfig: List<NewMethodProvider> = emptyList()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
