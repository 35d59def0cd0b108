/*
 * Holds the redirect slot MediaProjectionInterceptor uses for its projection-service lookup.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import com.meituan.robust.ChangeQuickRedirect

class MediaProjectionPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
