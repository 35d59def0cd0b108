/*
 * Effect proxy for the broadcast activity. It reuses or creates the shared SoundRepelContext,
 * registers its observer on creation, and clears that context when the activity is destroyed.
 */
package com.bytedance.android.live.effect.view

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.effect.LiveSoundEffectDialogFragment
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.soundeffect.SoundRepelContext
import com.bytedance.live.datacontext.DataContexts

/**
 * The broadcast screen's effect helper: it shares the screen's [SoundRepelContext] while the
 * activity lives and opens the sound effect panel.
 */
class EffectLiveBroadcastActivityProxy(activity: FragmentActivity) : LiveEffectActivityProxy(activity) {
    /**
     * A context already registered under this name is reused; otherwise a new one is attached, so
     * the screen's parts share one instance.
     */
    val soundRepelContext: SoundRepelContext =
        (DataContexts.findContext("SoundRepelContext") as? SoundRepelContext)
            ?: DataContexts.attach(SoundRepelContext(), "SoundRepelContext")

    init {
        registerObserver()
    }

    fun showSoundEffectPanel() {
        val manager = activity.supportFragmentManager
        // Returns early when the panel is already attached or the state is saved, because showing
        // a fragment after the state is saved would throw.
        if (manager.findFragmentByTag(SOUND_EFFECT_PANEL) != null || manager.isStateSaved) {
            return
        }
        val panel = LiveSoundEffectDialogFragment()
        panel.soundEffectManager = LiveEffectManager.configStore.getSoundEffectManager()
        panel.show(manager, SOUND_EFFECT_PANEL)
    }

    override fun onDestroy() {
        super.onDestroy()
        soundRepelContext.onCleared()
    }

    companion object {
        const val SOUND_EFFECT_PANEL = "sound_effect_panel"
    }
}
