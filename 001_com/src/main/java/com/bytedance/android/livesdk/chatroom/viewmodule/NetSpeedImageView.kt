/*
 * An image view that shows one of three network-speed icons and, when detached, runs the normal
 * detach and then passes itself to LancetHook.onViewDetached.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.LancetHook

class NetSpeedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Levels 1, 2 and 3 each map to their own drawable; any other level leaves the current image
     * unchanged.
     */
    fun setSpeedLevel(netSpeedLevel: Int) {
        if (PatchProxy.proxy(arrayOf(netSpeedLevel), this, patchRedirect, false, 24067).isSupported) {
            return
        }
        when (netSpeedLevel) {
            1 -> setImageResource(2130845117)
            2 -> setImageResource(2130845116)
            3 -> setImageResource(2130845118)
        }
    }

    /**
     * The first two PatchProxy checks can end the method early. The third only skips
     * super.onDetachedFromWindow, and LancetHook still runs after it.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24070).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(this), null, PatchHolder.patchRedirect, true, 24065).isSupported) {
            return
        }
        // Detach first, then hand the view to the lancet hook
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24068).isSupported) {
            super.onDetachedFromWindow()
        }
        LancetHook.onViewDetached(this)
    }




    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private object PatchHolder {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
