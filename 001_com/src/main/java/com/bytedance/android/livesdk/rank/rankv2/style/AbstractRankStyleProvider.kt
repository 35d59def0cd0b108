/*
 * Derives the common RankStyleProvider answers from three hooks a subclass supplies:
 * isDailyRankEnabled, getStyle and supportsRankType. The daily switch picks the background and
 * whether rank types are hidden, while the style decides the entry and the region rank, with BASE
 * falling back to the enabled-type mask.
 */
package com.bytedance.android.livesdk.rank.rankv2.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bytedance.android.livesdk.R

abstract class AbstractRankStyleProvider: RankStyleProvider {

    final override fun getBackgroundDrawable(context: Context): Drawable? {
        return if (isDailyRankEnabled()) {
            ContextCompat.getDrawable(context, R.drawable.ttlive_popup_gift_base_bg)
        } else ContextCompat.getDrawable(context, R.drawable.ttlive_popup_gift_light_bg)
    }

    /**
     * 是否支持对应的榜单类型
     */
    abstract fun supportsRankType(rankType: Int): Boolean

    /**
     * Since isDailyRankEnabledFor ignores its argument, every rank type is hidden exactly when the
     * daily rank switch is off.
     */
    final override fun isRankTypeHidden(rankType: Int): Boolean {
        return !isDailyRankEnabledFor(rankType)
    }

    /**
     * 移除对supportsRankType的调用， 等同于小时榜的开关
     */
     fun isDailyRankEnabledFor(rankType: Int): Boolean = isDailyRankEnabled()


    /**
     * In BASE style the entry shows only when type 1 is in the enabled mask; styles A, B and C
     * always show it.
     */
    final override fun shouldShowRankEntry(): Boolean {
        if (getStyle() == RankStyleProvider.RankStyleHolder.RankStyle.BASE) {
            return supportsRankType(1)
        }else {
            return true
        }
    }

    /**
     * BASE asks the mask for type 2; among the new styles only B and C have a region rank, so A
     * gives false.
     */
    final override fun hasRegionRank(): Boolean {
        val style = getStyle()
        if (style == RankStyleProvider.RankStyleHolder.RankStyle.BASE) {
            return supportsRankType(2)
        } else return style == RankStyleProvider.RankStyleHolder.RankStyle.B || style == RankStyleProvider.RankStyleHolder.RankStyle.C
    }
}
