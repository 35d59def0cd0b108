/*
 * On click, opens the beauty panel from the panel service. It passes the fragment's composer
 * callback, the current new-style capability and the fragment's effect record.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import android.view.View
import com.bytedance.android.live.effect.BeautyPanel
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.config.BeautyCapabilities
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OpenBeautyPanelListener internal constructor(private val fragment: LiveSmallItemBeautyFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 9089).isSupported) {
            return
        }
        val panelShow = LiveEffectManager.provider.getPanelService().getBeautyPanel()
        // The cast throws ClassCastException if composerCallback is not a BeautyPanel.Callback.
        val callback = fragment.composerCallback as BeautyPanel.Callback
        // Style is read from BeautyCapabilities at click time, not from the fragment's isNewStyle.
        panelShow.showPanel(callback, isNewStyle = BeautyCapabilities.isNewEffectStyleEnable, record = fragment.effectRecord)
    }

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
