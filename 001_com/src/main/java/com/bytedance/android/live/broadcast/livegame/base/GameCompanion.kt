/*
 * Holds only a static patch-redirect slot and declares no other members.
 */
package com.bytedance.android.live.broadcast.livegame.base

import com.meituan.robust.ChangeQuickRedirect

class GameCompanion {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
