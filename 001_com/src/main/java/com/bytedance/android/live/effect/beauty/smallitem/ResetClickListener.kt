/*
 * On click, builds a confirmation dialog through the host service with reset and cancel buttons,
 * shows it and records a tracking event. The reset itself happens only later, in
 * ResetConfirmListener, if the user confirms.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.livesdk.R
import android.view.View
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetClickListener internal constructor(private val fragment: LiveSmallItemBeautyFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 9092).isSupported) {
            return
        }
        // Each button label is paired with its listener: reset with ResetConfirmListener, cancel
        // with the shared DialogCancelListener, followed by the content text and the title.
        val dialog = LiveEffectManager.provider.getEffectService().getHostService().createDialog(
                fragment.context,
                ResUtil.getString(R.string.reset),
                ResetConfirmListener(fragment),
                ResUtil.getString(R.string.cancel),
                DialogCancelListener,
                ResUtil.getString(R.string.reset_effect_dialog_content),
                ResUtil.getString(R.string.reset_effect_dialog_title))
        // If no dialog is created, nothing is shown, but the event is still tracked.
        dialog?.show()
        fragment.trackEvent("live_beauty_reset")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
