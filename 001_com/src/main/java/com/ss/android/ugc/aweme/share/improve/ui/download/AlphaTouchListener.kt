/*
 * Dims a view while it is pressed. ACTION_DOWN sets the pressed alpha, and ACTION_UP or
 * ACTION_CANCEL restores the released alpha. When the patch redirect handles the call, its Boolean
 * result is returned instead.
 */
package com.ss.android.ugc.aweme.share.improve.ui.download

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlphaTouchListener(private val pressedAlpha: Float, private val releasedAlpha: Float) :
    OnTouchListener {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val patch =
            PatchProxy.proxy(arrayOf(view, event), this, patchRedirect, false, 169516)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Move and other actions leave the alpha unchanged.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = this.pressedAlpha
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> view.alpha =
                this.releasedAlpha
            else -> {
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false
    }
}
