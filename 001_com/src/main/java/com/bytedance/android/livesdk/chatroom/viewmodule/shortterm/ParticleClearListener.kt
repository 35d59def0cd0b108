/*
 * Animator callback that clears the controller of the given HSImageView each time it is invoked;
 * the Animator argument goes only to the PatchProxy check and is otherwise ignored.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.animation.Animator

import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class ParticleClearListener(private val particleTarget: HSImageView) : (Animator) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(it: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 25023).isSupported) {
            return
        }
        this.particleTarget.controller = null
    }
}
