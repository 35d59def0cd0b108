/*
 * Receives effect events: an effect applied with its path, ids and enabled flag, a single
 * parameter's new value, and a reset.
 */
package com.bytedance.android.live.effect.api

interface EffectListener {
    fun onEffectApplied(
        effectName: String,
        effectPath: String,
        resourceId: Float,
        resourceType: Float,
        resourceSubtype: Float,
        isEnabled: Boolean
    )

    fun onParamChanged(paramName: String, paramValue: Float, isEnabled: Boolean)

    fun onReset()
}
