/*
 * Declares read access to effect settings: whether effects are on, a resource's path, float and
 * int parameter values looked up by resource type, subtype and parameter name, and the id of the
 * selected filter.
 */
package com.bytedance.android.live.effect.api

interface EffectConfig {
    fun isEnabled(): Boolean

    fun getResourcePath(resourceType: String?, resourceSubtype: String?, paramName: String?): String?

    fun getFloatValue(
        resourceType: String?,
        resourceSubtype: String?,
        paramName: String?,
        defaultValue: Float
    ): Float

    fun getIntValue(
        resourceType: String?,
        resourceSubtype: String?,
        paramName: String?
    ): Int

    fun getIntValueWithScale(
        resourceType: String?,
        resourceSubtype: String?,
        paramName: String?,
        scale: Float
    ): Int

    fun getSelectedFilterId(): Int?

    companion object
}
