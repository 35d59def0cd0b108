package com.bytedance.android.live.effect.api

/**
 * The host's helper of the effect engine, which the effect service hands out.
 */
interface EffectHelper
