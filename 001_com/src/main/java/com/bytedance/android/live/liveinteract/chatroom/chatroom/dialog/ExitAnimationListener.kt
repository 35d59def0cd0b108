/*
 * Moves the avatar from its loop animation to its exit animation: when the animation this listener
 * watches ends, the dialog's exitAnimation starts on the avatar_heading view, and
 * LoopAnimationListener does the reverse.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import com.bytedance.android.livesdk.R
import android.view.animation.Animation

import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitAnimationListener internal constructor(val fragment: InteractAudienceInviteDialog) : Animation.AnimationListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The dialog attaches this listener to loopAnimation, which has an infinite repeat count, so
     * each pass goes to onAnimationRepeat and this method runs only after the loop ends.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 11076).isSupported) {
            return
        }
        fragment.exitAnimation?.let {
            (fragment.findViewById(R.id.avatar_heading) as HSImageView?)?.startAnimation(it)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
