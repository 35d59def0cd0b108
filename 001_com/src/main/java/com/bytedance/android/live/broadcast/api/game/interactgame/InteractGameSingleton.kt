package com.bytedance.android.live.broadcast.api.game.interactgame

import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

/**
 * Holds the patch redirect field and builds the interact game's SEI messages.
 */
object InteractGameSingleton {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /** The anchor asks for a rematch: the viewers' InteractGameSEIWidget ends their game view ("rematch"). */
    @JvmStatic
    fun buildRematchSei(): String = JSONObject().put("state", "rematch").toString()
}
