package com.bytedance.android.live.lynx.components

import com.bytedance.android.live.browser.BrowserService2
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.meituan.robust.ChangeQuickRedirect

/**
 * A Lynx page in a fragment, with its Lynx service and prefetch. No Lynx engine runs in the program,
 * so it shows no view of its own; a Lynx dialog shows its fallback web page instead.
 */
class LiveLynxFragment : androidx.fragment.app.Fragment() {
    @JvmField
    var mService: BrowserService2? = null

    @JvmField
    var prefetchProcessor: PrefetchProcessor? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
