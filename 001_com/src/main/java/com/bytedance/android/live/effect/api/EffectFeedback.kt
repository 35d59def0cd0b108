package com.bytedance.android.live.effect.api

/**
 * The host's place for feedback on effects, which the effect service hands out.
 */
interface EffectFeedback
