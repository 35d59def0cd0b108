package com.bytedance.android.live.effect.composer

import android.content.Context
import com.bytedance.android.live.effect.EffectComposer
import com.bytedance.android.live.effect.LiveFilterManager

/** The composer that [ComposerFactory] makes from the app's context: it puts a filter of the filter list on the picture. */
class FilterComposer(val context: Context) : EffectComposer {
    override fun selectFilter(position: Int) {
        LiveFilterManager.inst().selectFilter(position)
    }
}
