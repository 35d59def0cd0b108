/*
 * Keeps three process-wide boolean flags in one singleton: the anchor and guest flags are public
 * static fields, while the state flag is reachable only through static accessors.
 */
package com.bytedance.android.live.liveinteract.videotalk

object TalkStateFlags {

    @JvmField
    var anchorFlag: Boolean = false

    @JvmField
    var guestFlag: Boolean = false

    private var stateFlag: Boolean = false

    @JvmStatic
    fun getStateFlag(): Boolean {
        return stateFlag
    }

    @JvmStatic
    fun setStateFlag(value: Boolean) {
        stateFlag = value
    }

    @JvmStatic
    fun setAnchorFlag(value: Boolean) {
        anchorFlag = value
    }
}
