package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.core.utils.ResUtil

/**
 * A function object: every invoke builds a new FilterComposer from ResUtil's context, never
 * a cached one.
 */
object ComposerFactory : () -> FilterComposer {
    override fun invoke(): FilterComposer {
        return FilterComposer(ResUtil.getContext())
    }

}
