/*
 * Controls the toolbar entry for sound effects. bindView finds the icon, disabled-overlay and
 * red-dot views, then looks up the sound-repel context. From that context it derives soundState,
 * styles the views for that state, and sets red-dot visibility from a plugin property. Observers
 * registered on the context keep soundState current afterwards. onClick reads soundState to either
 * show a toast explaining why the entry is disabled, or open the panel, clear the red-dot flag and
 * log the click.
 */
package com.bytedance.android.live.broadcast

import android.view.View
import com.bytedance.android.live.core.rxutils.observeValue
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.effect.soundeffect.EffectUseTimer
import com.bytedance.android.live.effect.soundeffect.SoundRepelContext
import com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.DataContexts

class SoundEffectEntrancePresenter constructor(private val effectProxy: EffectLiveBroadcastActivityProxy) : ToolbarListener.ToolbarViewListener {
    private var soundIconView: View? = null
    private var disabledView: View? = null
    private var reddotView: View? = null
    private var soundRepelContext: SoundRepelContext? = null
    private var soundState: SoundRepelContext.SoundRepelState? = null

    override fun bindView(view: View, dataCenter: DataCenter) {
        soundIconView = view.findViewById(R.id.c4i)
        disabledView = view.findViewById(R.id.blt)
        reddotView = view.findViewById(R.id.eaa)
        // The safe cast gives null when no context is found or it has another type. In that case
        // no observers are added, the fallback below is skipped, and soundState keeps its earlier
        // value.
        soundRepelContext = DataContexts.findContext("SoundRepelContext") as? SoundRepelContext
        soundRepelContext?.let {context ->
            context.repelState().observable.observeValue {
                soundState = it.value
            }
            context.ktvEnabled().observable.observeValue {
                // true maps to DISABLE_CAUSE_KTV and false to ENABLE. This overwrites whatever the
                // repel-state observer last set, USING included.
                val isEmpty: Boolean = it.value as Boolean
                soundState = if (isEmpty)
                    SoundRepelContext.SoundRepelState.DISABLE_CAUSE_KTV
                else
                    SoundRepelContext.SoundRepelState.ENABLE
            }
        }

        // Runs only if no observer has produced a state yet.
        if (soundState == null && soundRepelContext != null) {
            val isEmpty: Boolean = soundRepelContext!!.ktvEnabled().value as Boolean
            if (isEmpty)
                soundState = SoundRepelContext.SoundRepelState.DISABLE_CAUSE_KTV
            else
                soundState = SoundRepelContext.SoundRepelState.ENABLE

            val soundStickerContext = soundRepelContext!!.soundStickerEnabled().value as Boolean
            // The sound-sticker check comes after the KTV check, so it wins. For example, ktv
            // false with sticker true gives DISABLE_CAUSE_SOUNDSTICKER.
            if (soundStickerContext) {
                soundState = SoundRepelContext.SoundRepelState.DISABLE_CAUSE_SOUNDSTICKER
            }
        }

        // Refresh the entrance views for the current state
        when (soundState) {
            SoundRepelContext.SoundRepelState.ENABLE -> {
                // Full opacity when enabled versus half for the disabled states. USING and null
                // leave alpha untouched.
                disabledView?.alpha = 1.toFloat()
                soundIconView?.setBackgroundResource(R.drawable.bam)
            }
            SoundRepelContext.SoundRepelState.USING -> {
                soundIconView?.setBackgroundResource(R.drawable.bdh)
            }
            SoundRepelContext.SoundRepelState.DISABLE_CAUSE_SOUNDSTICKER,
            SoundRepelContext.SoundRepelState.DISABLE_CAUSE_KTV -> {
                disabledView?.alpha = 0.5.toFloat()
            }
            else -> {}
        }
        // Read on every bind. Once onClick writes false, later binds hide the dot.
        reddotView?.visibility = if (LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.value as Boolean) View.VISIBLE else View.GONE
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
    }

    override fun onClick(v: View) {
        // Both disabled states return early, so the panel stays closed, the red-dot flag is kept
        // and no click is logged. ENABLE, USING and null fall through.
        when (soundState) {
            SoundRepelContext.SoundRepelState.DISABLE_CAUSE_KTV -> {
                ToastUtils.showToast(R.string.eu2)
                return
            }
            SoundRepelContext.SoundRepelState.DISABLE_CAUSE_SOUNDSTICKER -> {
                ToastUtils.showToast(R.string.eu3)
                return
            }
            else -> {}
        }
        effectProxy.showSoundEffectPanel()
        // Writes only when the flag is currently true.
        if ((LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.value as Boolean)) {
            LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.value = false
        }
        EffectUseTimer.logTakeVoiceClick()
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
    }
}
