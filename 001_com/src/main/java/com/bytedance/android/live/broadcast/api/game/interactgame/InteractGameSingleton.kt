package com.bytedance.android.live.broadcast.api.game.interactgame

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field, with no state of its own.
 */
object InteractGameSingleton {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
