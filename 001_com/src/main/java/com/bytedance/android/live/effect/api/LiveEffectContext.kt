package com.bytedance.android.live.effect.api

import com.ss.android.ugc.effectmanager.common.task.d_2
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.listener.u

/**
 * The effect module as the sound panel reaches it: downloads of listed effects through the host's
 * effect manager.
 */
class LiveEffectContext private constructor() {
    /** Fetches packages of effects that a panel listed. */
    class EffectFetcher internal constructor() {
        /** Downloads the effect's package; [listener] hears once it is there (a failure is only dropped). */
        fun fetchEffect(effectId: String?, panel: String?, listener: u) {
            val effectManager = LiveEffectManager.instance.getEffectService().getEffectManager() ?: return
            effectManager.fetchEffect(effectId ?: return, object : g {
                override fun onSuccess(response: Any?) {
                    listener.a()
                }

                override fun a(error: d_2?) {
                }
            })
        }
    }

    private val fetcher = EffectFetcher()

    fun effectManager(): EffectFetcher = fetcher

    companion object {
        private val INSTANCE = LiveEffectContext()

        @JvmStatic
        fun instance(): LiveEffectContext = INSTANCE
    }
}
