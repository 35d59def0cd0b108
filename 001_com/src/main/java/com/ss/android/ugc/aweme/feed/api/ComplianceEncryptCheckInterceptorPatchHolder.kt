/*
 * Holds the patch redirect checked before the interceptor's toast helper runs.
 */
package com.ss.android.ugc.aweme.feed.api

import com.meituan.robust.ChangeQuickRedirect

class ComplianceEncryptCheckInterceptorPatchHolder: Any() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
