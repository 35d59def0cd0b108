/*
 * Base for the barrage controllers, giving them init, onCreate and onDestroy hooks to override;
 * the base init only checks for a hot patch and then does nothing.
 */
package com.bytedance.android.livesdk.barrage

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BarrageComponent {
    companion object {
        /**
         * Shared patch hook that init passes to PatchProxy.
         */
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    open fun init(dataCenter: DataCenter) {
        // Returns early when a Robust hot patch handles the call.
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, redirector, false, 17876).isSupported) {
            return
        }
    }

    open fun onCreate() {
    }

    open fun onDestroy() {
    }

}
