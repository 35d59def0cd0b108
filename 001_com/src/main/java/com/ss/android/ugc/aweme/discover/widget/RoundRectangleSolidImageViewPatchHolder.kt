/*
 * Holds the static patch redirect consulted by the view's hooked detach path.
 */
package com.ss.android.ugc.aweme.discover.widget

import com.meituan.robust.ChangeQuickRedirect

class RoundRectangleSolidImageViewPatchHolder: Any() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
