package com.ss.android.ugc.aweme.tools.beautydepencd.common

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** One beauty or makeup item of a beauty panel: the effect that applies it. */
data class ComposerBeauty(val effect: Effect)
