// Stands in for the host app's beauty SDK (not in the tree, served by no registry): what its beauty
// panels ask of the live SDK (the makeup in use, a beauty put on, an intensity set and read).
package com.ss.android.ugc.aweme.tools.beauty.live.service

import com.ss.android.ugc.aweme.tools.beautycore.Gender
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

interface EffectCallback {
    fun getStickerId(categoryName: String?, gender: Gender): String

    fun applyBeauty(data: ComposerBeauty, gender: Gender)

    fun setBeautyIntensity(data: ComposerBeauty, gender: Gender, config: String?, value: Float)

    fun getBeautyIntensity(data: ComposerBeauty, gender: Gender, config: String?, defaultValue: Float): Float
}
