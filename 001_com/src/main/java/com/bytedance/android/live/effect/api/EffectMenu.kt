package com.bytedance.android.live.effect.api

/**
 * The host's effect menu, which the effect service hands out.
 */
interface EffectMenu
