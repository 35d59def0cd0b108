/*
 * Handles a tap on a sound-effect row. It moves the adapter's selection to the tapped row, may
 * show a short-lived tip popup, logs the choice, asks the sound effect helper to select the
 * sticker, and starts fetching its effect with a StickerApplyCallback. The state it works on lives
 * on the adapter: selectedIndex, needShowTip, tipPopup and handler are all read or written here.
 * StickerLongClickListener sets needShowTip to false, which stops the tip from appearing after a
 * long press. The old sticker's selected state is cleared before selectedIndex is reassigned.
 */
package com.bytedance.android.live.effect.soundeffect

import android.os.Message
import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.effect.api.LiveEffectContext
import com.bytedance.android.livesdk.popup.LiveCenterPopup
import com.bytedance.android.livesdk.popup.PopupPosition as PopupRegion
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.soundeffect.LiveSoundAdapter.ViewHolder

    internal class StickerClickListener(val adapter: LiveSoundAdapter,
                                        val holder: ViewHolder,
                                        private val stickerModel: StickerModel) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9384).isSupported)
                return

            // A tap on the row that is already selected returns early, so it neither refetches nor
            // logs again.
            if (adapter.selectedIndex == holder.adapterPosition)
                return

            // This acts on whatever selectedSticker() returns before selectedIndex is moved to
            // this row.
            adapter.selectedSticker()?.also {
                adapter.updateSelectState(it, false)
            }
            adapter.selectedIndex = holder.adapterPosition
            adapter.selectedSticker()?.also { current ->

                if (adapter.needShowTip) {

                    adapter.soundEffectHelper?.also { adapterHolder ->

                        if (adapterHolder.isApplied(current))
                            // No tip is shown when the helper reports that this sticker is already
                            // applied.
                            return@also

                        // Show the audition tip popup above this item
                        if (!PatchProxy.proxy(arrayOf<Any>(holder), adapter, LiveSoundAdapter.changeQuickRedirect, false, 9388).isSupported) {
                            // Any pending message 0 and any earlier popup are cleared first, so an
                            // old delayed message cannot fire against the new popup.
                            adapter.handler.removeMessages(0)
                            adapter.tipPopup?.dismiss()
                            adapter.tipPopup = null
                            adapter.tipPopup = LiveCenterPopup.create(adapter.context, PopupRegion.ROOM_BOTTOM)
                                    .setContentView(R.layout.ttlive_audio_effect_tips_layout)
                                    .setFocusAndOutsideEnable(true)
                                    .apply()
                            // The vertical offset is 55 dp converted to pixels by dp2px and then
                            // negated.
                            adapter.tipPopup?.showAtAnchorView(holder.anchorView, 1, 3, ResourceUtils.dp2px(55f) * -1, 0)
                            val message = Message()
                            message.what = 0
                            // Message 0 is posted to the adapter's handler after 3000 ms, and the
                            // removeMessages(0) above keeps at most one of them pending.
                            adapter.handler.sendMessageDelayed(message, 3000)
                        }
                    }
                }

                LiveSoundEffectLogger.logVoiceSelect(current)
                LiveLogger.i("LiveSoundAdapter", "sound viewHoler onclick, index:" + adapter.selectedIndex + " stickerId:" + adapter.selectedSticker()?.id)
                adapter.soundEffectHelper?.also {
                    it.selectEffect(current, holder = holder)
                }

                // If the sticker is not yet downloaded, its download icon is replaced by a
                // progress indicator before the fetch starts.
                if (!current.isDownloaded) {
                    holder.downloadIcon.visibility = View.GONE
                    holder.downloadProgress.visibility = View.VISIBLE
                }

                LiveEffectContext.instance().effectManager().fetchEffect(current.effectId, stickerModel.panel, StickerApplyCallback(current, this))
            }
        }
    }
