package com.bytedance.android.live.effect.api

/**
 * The effect module's parts as the panels reach them, through [LiveEffectManager.provider].
 */
class EffectProvider internal constructor() {
    fun getEffectStore(): EffectStore = LiveEffectManager.effectStore

    fun get(): EffectProvider = this

    /** The panels' events, reported to the host's effect service. */
    fun getLogger(): EffectLogger = EffectLogger { event, params ->
        LiveEffectManager.instance.getEffectService().reportEvent(event, HashMap(params))
    }

    fun interface EffectLogger {
        fun log(event: String, params: Map<String, String>)
    }
}
