/*
 * One shared LiveBottomSheetDialog behavior callback. Following the pan gesture is turned off when
 * the LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE setting is false. Without a patch result, sliding is
 * enabled for every seat count.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object DialogBehaviorCallback : LiveBottomSheetDialog.BehaviorCallback {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * True when following the pan gesture is switched off in the settings.
     */
    override fun disableFollowPan(): Boolean {
        // A supported patch result replaces the normal answer and must be a Boolean.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 29634)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Inverted: a setting value of true means following is enabled, so this returns false.
        return !(LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.value as Boolean)
    }

    override fun isSlideEnabled(totalSeatCount: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(totalSeatCount), this, patchRedirect, false, 29633)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // totalSeatCount is not consulted.
        return true
    }
}
