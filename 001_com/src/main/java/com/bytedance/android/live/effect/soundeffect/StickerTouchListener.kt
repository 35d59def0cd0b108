package com.bytedance.android.live.effect.soundeffect

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.android.live.effect.soundeffect.LiveSoundAdapter.ViewHolder

    internal class StickerTouchListener(private val adapter: LiveSoundAdapter,
                                        private val holder: ViewHolder) : View.OnTouchListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Only ACTION_UP and ACTION_CANCEL are handled. Every other event returns false and passes on.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(view, event), this, changeQuickRedirect, false, 9386)
            if (result.isSupported)
                return result.result as Boolean

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Outside audition, a release becomes a click. During audition, a release or cancel ends
                // play mode and is consumed, so lifting after a long press does not also click.
                if (!holder.inAudition) {
                    if (event.action == MotionEvent.ACTION_UP) view.performClick()
                } else {

                    adapter.soundEffectHelper?.also {
                        it.disablePlayMode()
                    }

                    holder.switchAudition(false)
                    return true
                }
            }

            return false
        }
    }
