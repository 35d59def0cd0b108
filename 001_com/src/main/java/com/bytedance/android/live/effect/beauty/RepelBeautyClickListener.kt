/*
 * Shows the fragment's repel-beauty toast through the effect service's host service on every
 * click, unless the patch proxy takes the call over.
 */
package com.bytedance.android.live.effect.beauty

import com.bytedance.android.livesdk.R
import android.view.View
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RepelBeautyClickListener constructor(private val fragment: PreViewBeautyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        if (PatchProxy.proxy(arrayOf(v) as Array<Any?>, this, RepelBeautyClickListener
                        .changeQuickRedirect, false, 8948).isSupported) return
        // The clicked view is not used. The text comes from the fragment's string resources, so
        // the fragment must still be attached when it is clicked.
        LiveEffectManager.provider.getEffectService().getHostService().showToast(this.fragment.getString(R.string.ttlive_sticker_repel_beauty_toast))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
