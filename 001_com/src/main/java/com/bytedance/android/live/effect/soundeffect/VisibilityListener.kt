/*
 * Toggles a holder's loading view: a() hides it and b() shows it. StickerApplyCallback does the
 * same work inline, but this listener takes the holder directly.
 */
package com.bytedance.android.live.effect.soundeffect

import android.view.View
import com.bytedance.android.live.effect.soundeffect.LiveSoundAdapter.ViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.listener.p

    internal class VisibilityListener(private val holder: ViewHolder) : p {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun a() {
            // When PatchProxy reports the call as supported, the method returns before the view is
            // touched, and b() does the same.
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9380).isSupported)
                return

            holder.loadingView.visibility = View.GONE
        }

        override fun b() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9379).isSupported)
                return

            holder.loadingView.visibility = View.VISIBLE
        }
    }
