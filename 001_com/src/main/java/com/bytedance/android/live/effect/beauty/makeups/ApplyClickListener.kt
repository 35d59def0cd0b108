/*
 * On click, passes the fragment's panel name and sticker to the makeup manager's panel conflict
 * handling, if a manager is present.
 */
package com.bytedance.android.live.effect.beauty.makeups

import android.view.View
import com.bytedance.android.live.effect.api.LiveEffectManager

class ApplyClickListener(private val fragment: LiveMakeupsBeautyFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        LiveEffectManager.configStore.getMakeupManager()?.handlePanelSelection(fragment.panelName, fragment.sticker)
    }
}
