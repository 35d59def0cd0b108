/*
 * Starts audition when the row that is already selected is long-pressed. It switches the holder
 * into audition, turns on the helper's play mode, turns tips off and logs the try.
 * StickerTouchListener ends the audition when the finger lifts.
 */
package com.bytedance.android.live.effect.soundeffect

import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.android.live.effect.soundeffect.LiveSoundAdapter.ViewHolder

    internal class StickerLongClickListener(private val adapter: LiveSoundAdapter,
                                            private val holder: ViewHolder) : View.OnLongClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onLongClick(view: View): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9385)
            if (result.isSupported)
                return result.result as Boolean

            // On any other row it returns false, so the long press is left unconsumed and only the
            // selected sticker can be auditioned.
            if (adapter.selectedIndex != holder.adapterPosition)
                return false

            LiveLogger.i("LiveSoundAdapter", "sound viewHoler Longclick, index:" + adapter.selectedIndex + " stickerId:" + adapter.selectedSticker()?.id)
            // Enters audition. StickerTouchListener ends it on the next ACTION_UP or ACTION_CANCEL.
            holder.switchAudition(true)

            adapter.soundEffectHelper?.also {
                it.enablePlayMode()
            }

            // This stops StickerClickListener from showing the audition tip on later taps.
            adapter.needShowTip = false

            adapter.selectedSticker()?.also {
                LiveSoundEffectLogger.logVoiceTry(it)
            }

            return true
        }
    }
